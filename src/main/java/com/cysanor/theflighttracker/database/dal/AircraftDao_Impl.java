/*
 * Looks up one aircraft row by its text id and turns it into an `Aircraft`, or returns null when
 * no row matches. The lookup borrows a connection through `DBUtil.performBlocking` as a read-only
 * call outside a transaction and blocks the calling thread until it finishes. It prepares the
 * statement, binds the id, resolves every column index by name, steps at most once and copies each
 * column into a local. It closes the statement in a `finally` block. `getRequiredConverters`
 * reports that no type converters are involved.
 */
package com.cysanor.theflighttracker.database.dal;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.cysanor.theflighttracker.database.models.Aircraft;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AircraftDao_Impl implements AircraftDao {
  // Database that every query in this class borrows a connection from through
  // `DBUtil.performBlocking`.
  private final RoomDatabase __db;

  public AircraftDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public Aircraft loadAircraftWithId(String id) {

    final String _sql = "SELECT * FROM aircraft WHERE id = ?";
    // The flags mean read-only (true) and no transaction (false); the lambda's return value
    // becomes the method's result.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null id is bound as SQL NULL, and `id = NULL` is never true in SQL, so a null id finds
        // no row and the method returns null.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        // Indexes are resolved by name because `SELECT *` follows the table's column order; if any
        // named column is missing, for example `range`, this throws before any row is read.
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfClass = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "class");
        final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _cursorIndexOfEngine = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "engine");
        final int _cursorIndexOfAverageSpeed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "average_speed");
        final int _cursorIndexOfWideBody = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wide_body");
        final int _cursorIndexOfWikipedia = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wikipedia");
        final int _cursorIndexOfImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image");
        final int _cursorIndexOfNrOfImages = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nr_of_images");
        final int _cursorIndexOfSummary = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "summary");
        final int _cursorIndexOfWingspan = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wingspan");
        final int _cursorIndexOfLength = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "length");
        final int _cursorIndexOfHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "height");
        final int _cursorIndexOfSeatingCapacity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seating_capacity");
        final int _cursorIndexOfCrew = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "crew");
        final int _cursorIndexOfRange = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "range");
        final Aircraft _result;
        // Only the first matching row is read and any further rows are ignored; a false `step()`
        // means no match and yields null.
        if (_stmt.step()) {
          final String _tmpId;
          // Each column is checked for NULL first, so a missing value stays null in the boxed
          // field instead of turning into 0, 0.0 or an empty value.
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_cursorIndexOfId);
          }
          final String _tmpClass;
          if (_stmt.isNull(_cursorIndexOfClass)) {
            _tmpClass = null;
          } else {
            _tmpClass = _stmt.getText(_cursorIndexOfClass);
          }
          final String _tmpName;
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfName);
          }
          final String _tmpEngine;
          if (_stmt.isNull(_cursorIndexOfEngine)) {
            _tmpEngine = null;
          } else {
            _tmpEngine = _stmt.getText(_cursorIndexOfEngine);
          }
          final Double _tmpAverageSpeed;
          if (_stmt.isNull(_cursorIndexOfAverageSpeed)) {
            _tmpAverageSpeed = null;
          } else {
            _tmpAverageSpeed = _stmt.getDouble(_cursorIndexOfAverageSpeed);
          }
          final Integer _tmpWideBody;
          if (_stmt.isNull(_cursorIndexOfWideBody)) {
            _tmpWideBody = null;
          } else {
            // Integer columns come back as a 64-bit long and are narrowed to int; a value above
            // the int range wraps, e.g. 4294967297 becomes 1.
            _tmpWideBody = (int) (_stmt.getLong(_cursorIndexOfWideBody));
          }
          final String _tmpWikipedia;
          if (_stmt.isNull(_cursorIndexOfWikipedia)) {
            _tmpWikipedia = null;
          } else {
            _tmpWikipedia = _stmt.getText(_cursorIndexOfWikipedia);
          }
          final String _tmpImage;
          if (_stmt.isNull(_cursorIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = _stmt.getText(_cursorIndexOfImage);
          }
          final Integer _tmpNrOfImages;
          if (_stmt.isNull(_cursorIndexOfNrOfImages)) {
            _tmpNrOfImages = null;
          } else {
            _tmpNrOfImages = (int) (_stmt.getLong(_cursorIndexOfNrOfImages));
          }
          final String _tmpSummary;
          if (_stmt.isNull(_cursorIndexOfSummary)) {
            _tmpSummary = null;
          } else {
            _tmpSummary = _stmt.getText(_cursorIndexOfSummary);
          }
          final Float _tmpWingspan;
          if (_stmt.isNull(_cursorIndexOfWingspan)) {
            _tmpWingspan = null;
          } else {
            // REAL columns come back as double and are narrowed to float, which keeps only about 7
            // significant digits, e.g. 35.7999999 becomes 35.8.
            _tmpWingspan = (float) (_stmt.getDouble(_cursorIndexOfWingspan));
          }
          final Float _tmpLength;
          if (_stmt.isNull(_cursorIndexOfLength)) {
            _tmpLength = null;
          } else {
            _tmpLength = (float) (_stmt.getDouble(_cursorIndexOfLength));
          }
          final Float _tmpHeight;
          if (_stmt.isNull(_cursorIndexOfHeight)) {
            _tmpHeight = null;
          } else {
            _tmpHeight = (float) (_stmt.getDouble(_cursorIndexOfHeight));
          }
          final Integer _tmpSeatingCapacity;
          if (_stmt.isNull(_cursorIndexOfSeatingCapacity)) {
            _tmpSeatingCapacity = null;
          } else {
            _tmpSeatingCapacity = (int) (_stmt.getLong(_cursorIndexOfSeatingCapacity));
          }
          final Integer _tmpCrew;
          if (_stmt.isNull(_cursorIndexOfCrew)) {
            _tmpCrew = null;
          } else {
            _tmpCrew = (int) (_stmt.getLong(_cursorIndexOfCrew));
          }
          final Integer _tmpRange;
          if (_stmt.isNull(_cursorIndexOfRange)) {
            _tmpRange = null;
          } else {
            _tmpRange = (int) (_stmt.getLong(_cursorIndexOfRange));
          }
          // Arguments are positional, so if the `Aircraft` constructor reorders its parameters,
          // values of the same type such as wingspan, length and height would be swapped without a
          // compile error.
          _result = new Aircraft(_tmpId,_tmpClass,_tmpName,_tmpEngine,_tmpAverageSpeed,_tmpWideBody,_tmpWikipedia,_tmpImage,_tmpNrOfImages,_tmpSummary,_tmpWingspan,_tmpLength,_tmpHeight,_tmpSeatingCapacity,_tmpCrew,_tmpRange);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Runs even when a getter or the constructor throws, so the prepared statement is always
        // released.
        _stmt.close();
      }
    });
  }

  // Empty: none of these columns need a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
