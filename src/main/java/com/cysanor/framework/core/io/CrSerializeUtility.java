/*
 * Converts objects to and from Java serialization bytes and Base64 text, and moves text in and out
 * of the app's private files. objectToByteArray and byteArrayToObject form a pair: when normal
 * serialization fails, a String is stored with writeUTF instead, and the reader falls back to
 * readUTF when readObject fails. objectToString and stringToObject wrap the same serialization in
 * Base64 so it can be kept as text. Most failures are reported by returning null or false rather
 * than by throwing.
 */
package com.cysanor.framework.core.io;

import android.content.Context;
import android.util.Base64;
import android.util.Base64InputStream;
import android.util.Base64OutputStream;

import com.cysanor.framework.Constants;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;

public class CrSerializeUtility {

  public static final String TAG = "CrSerializeUtility";


/**
 * converts a object to a byte array
 * @param objectToSerialize
 * @return byte[] or null
 */
  public static byte[] objectToByteArray(Object objectToSerialize)
  {
    ObjectOutputStream out = null;

    try
    {
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      // Constructing the stream writes the serialization header into bos, so even the fallback
      // bytes start with it.
      out = new ObjectOutputStream(bos);
      out.writeObject(objectToSerialize);
      out.flush();
      out.close();

      return bos.toByteArray();

    } 
    catch (IOException e)
    {
      if (Constants.DEBUG) {
          e.printStackTrace();
      }

      //Fall back to writing the object as a UTF string
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      try {
        out = new ObjectOutputStream(bos);
        // Only a String passes this cast; any other type gives null.
        out.writeUTF((String) objectToSerialize);
        out.flush();
        out.close();

        return bos.toByteArray();
      } catch (IOException | ClassCastException e1) {
        return null;
      }
    }
    catch (OutOfMemoryError e)
    {
      // An OutOfMemoryError from a very large object is caught and turned into null as well.
      return null;
    }
  }

  public static Object byteArrayToObject(byte[] bytes)
  {
    // Defaults to the version-tolerant CrDecompressibleInputStream.
    return byteArrayToObject(bytes, false);
  }

  public static Object byteArrayToObject(byte[] bytes, boolean forceUseDefaultStream)
  {
    ObjectInputStream in = null;

    try
    {
      // The plain stream rejects a serialVersionUID mismatch with an exception, which falls
      // through to the readUTF attempt below.
      if (forceUseDefaultStream) {
        in = new ObjectInputStream(new ByteArrayInputStream(bytes));
        Object foo = in.readObject();
        in.close();
        return foo;
      }

      CrDecompressibleInputStream DCStream = new CrDecompressibleInputStream(new ByteArrayInputStream(bytes));
      Object foo = DCStream.readObject();
      DCStream.close();
      return foo;
    } catch (Exception ex) {
      if (Constants.DEBUG) {
          ex.printStackTrace();
      }

    } catch (OutOfMemoryError e) {
      return null;
    }


    //inverse of the string test
    try {
      in = new ObjectInputStream(new ByteArrayInputStream(bytes));
      // Recovers a String stored by the writeUTF fallback in objectToByteArray; if this also fails
      // the result is null.
      String foo =  in.readUTF();
      return foo;
    } catch (Exception e1) {
      return null;
    }
  }


  public static String objectToString(Serializable object)
  {
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

    try
    {
      ObjectOutputStream oos = new ObjectOutputStream(byteArrayOutputStream);
      oos.writeObject(object);
      byte[] bytes = byteArrayOutputStream.toByteArray();
      byteArrayOutputStream.close();

      ByteArrayOutputStream BAOS = new ByteArrayOutputStream();
      // Base64.DEFAULT wraps output lines at 76 characters and pads; decoding with DEFAULT in
      // stringToObject accepts both.
      Base64OutputStream B64OStream = new Base64OutputStream(BAOS, Base64.DEFAULT);
      B64OStream.write(bytes);
      B64OStream.close();
      BAOS.close();

      // Base64 output is plain ASCII, so decoding it with the default charset keeps the text
      // intact.
      return new String(BAOS.toByteArray());

    } catch (Exception e) {
      if (Constants.DEBUG) {
          e.printStackTrace();
      }
    }

    return null;
  }

  public static Object stringToObject(String string)
  {
    ObjectInputStream OIStream = null;
    Base64InputStream B64IStream = null;
    ByteArrayInputStream BAIStream = null;
    Object foo;

    try
    {
      BAIStream = new ByteArrayInputStream(string.getBytes());
      B64IStream = new Base64InputStream(BAIStream, Base64.DEFAULT);
      OIStream = new ObjectInputStream(B64IStream);
      foo = OIStream.readObject();
    } catch (Exception ex) {
      // A null string, invalid Base64, or a class that can't be found all give null; the plain
      // ObjectInputStream here also fails on a serialVersionUID mismatch.
      return null;
    }

    //jic an error is thrown somehow...
    try
    {
      // Streams are closed only after a successful read; a failure during close still returns the
      // object.
      OIStream.close();
      B64IStream.close();
      BAIStream.close();
    } 
    catch (Exception e)
    {
    }

    return foo;
  }


  public static boolean stringToFile(Context baseContext, String pathToString, String stringToSave)
  {
    FileOutputStream stream = null;
    OutputStreamWriter writer = null;

    try
    {
      // MODE_PRIVATE replaces any existing file of that name; a name containing a path separator
      // makes openFileOutput throw, which returns false.
      stream = baseContext.openFileOutput(pathToString, Context.MODE_PRIVATE);

      writer = new OutputStreamWriter(stream);
      writer.write(stringToSave);

      writer.flush();
    }

    catch (Exception e)
    {
      if (stream != null) {
        try {
          stream.close();
        } catch (IOException e1) {
        }
      }
      return false;
    }

    // Close 'em up
    try
    {
      // Closing the writer also closes the stream beneath it, so the second close has nothing left
      // to do.
      writer.close();
      stream.close();
    }
    catch (Exception e)
    {
    }

    return true;
  }

  public static String fileToString( Context baseContext, String pathToString) {

    StringBuilder fileString = new StringBuilder();

    InputStream inputStream = null;
    InputStreamReader reader = null;

    try
    {
      inputStream = baseContext.openFileInput(pathToString);
      reader = new InputStreamReader(inputStream);
      BufferedReader br = new BufferedReader(reader);

      String line = null;

      while((line = br.readLine()) != null)
      {
        // readLine strips line terminators, so a file holding "a", a newline and "b" comes back as
        // "ab".
        fileString.append(line);
      }
    }
    catch(Exception e)
    {
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException e1) {
        }
      }
      // A missing file raises FileNotFoundException in openFileInput and so gives null.
      return null;
    }

    // Close 'em up
    try
    {
      reader.close();
      inputStream.close();
    }
    catch(Exception e)
    {
    }

    return fileString.toString();
  }
}
