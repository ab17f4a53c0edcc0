/*
 * Static helpers that turn objects into bytes or Base64 text and back with Java serialization, and
 * move strings to and from private app files. Each method catches its own failures and reports
 * them as a null result or false instead of throwing. Byte arrays from objectToByteArray are meant
 * for byteArrayToObject, which by default reads through the old-name mapping stream; the Base64
 * pair uses plain streams on both sides.
 */
package com.cysanor.theflighttracker.util.migration;

import android.content.Context;
import android.util.Base64InputStream;
import android.util.Base64OutputStream;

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
	 * Returns null when the object can be neither serialized nor written as a string, or on
	 * OutOfMemoryError.
	 */
	public static byte[] objectToByteArray(Object object) {

		byte[] retval = null;
		try {
			ByteArrayOutputStream byteArr = new ByteArrayOutputStream();
			ObjectOutputStream objStream = new ObjectOutputStream(byteArr);
			objStream.writeObject(object);
			objStream.flush();
			objStream.close();
			retval = byteArr.toByteArray();
		} catch (IOException e) {
			// fall back to writing the object as a UTF string
			try {
				ByteArrayOutputStream byteArr = new ByteArrayOutputStream();
				ObjectOutputStream objStream = new ObjectOutputStream(byteArr);
				// Only a String can take this path; any other type throws ClassCastException,
				// which is caught and leaves the result null.
				objStream.writeUTF((String)object);
				objStream.flush();
				objStream.close();
				retval = byteArr.toByteArray();
			} catch (IOException | ClassCastException e1) {

			}
		} catch (OutOfMemoryError oom) {
			// nothing we can do
		}
		return retval;
	}

	public static Object byteArrayToObject(byte[] myData) {
		return byteArrayToObject(myData, false);
	}
	
	/**
	 * When forceUseDefaultStream is true, a plain ObjectInputStream is used with no old-name mapping.
	 * When false, the default, old package names are mapped.
	 */
	public static Object byteArrayToObject(byte[] myData, boolean forceUseDefaultStream) {
		Object result = null;
		try {

			ObjectInputStream oin;

			if(forceUseDefaultStream) {
				oin = new ObjectInputStream(new ByteArrayInputStream(myData));
			}
			else {
				oin = new CrDecompressibleInputStream(new ByteArrayInputStream(myData));
			}

			result = oin.readObject();
			oin.close();
		} catch (Exception ex1) {
			// fall back to reading the data as a UTF string
			try {
				// Matches the writeUTF fallback of objectToByteArray, so strings stored that way
				// still read back; if this also fails the result is null.
				result = new ObjectInputStream(new ByteArrayInputStream(myData)).readUTF();
			} catch(Exception ex) {
			}
		} catch (OutOfMemoryError oom) {
			// nothing we can do
		}
		return result;
	}
	
	public static String objectToString(Serializable data) {
		byte[] datum = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    ObjectOutputStream oos;
	    
	    // serialize the object
		try {
			oos = new ObjectOutputStream(baos);
			oos.writeObject(data);
			datum = baos.toByteArray();
			
			baos.close();
		} catch (Exception e) {
			return null;
		}
	    
		// now encode the object
		baos = new ByteArrayOutputStream();
		
		try {
			// Serialized bytes are Base64-encoded so the result can be kept as text, for instance
			// in a file via stringToFile.
			Base64OutputStream b64os = new Base64OutputStream(baos, android.util.Base64.DEFAULT);
			b64os.write(datum);
			b64os.close();
			baos.close();
		} catch (Exception e) {
			return null;
		}
		
	    return new String(baos.toByteArray());
	}
	
	public static Object stringToObject(String data) {
		ByteArrayInputStream bais = null;
		Base64InputStream b64is = null;
		ObjectInputStream ois = null;
		Object retval;
		
		try {
			// Reverses objectToString with a plain ObjectInputStream, so no old package names are
			// mapped; any failure, including a null argument, gives null.
			bais = new ByteArrayInputStream(data.getBytes());
			b64is = new Base64InputStream(bais, android.util.Base64.DEFAULT);
			ois = new ObjectInputStream(b64is);
			retval = ois.readObject();
		} catch (Exception e) {
			return null;
		}
		
		try {
			ois.close();
			b64is.close();
			bais.close();
		} catch (Exception e) {
			// nothing we can do
		}
		
		return retval;
	}
	
	public static boolean stringToFile(Context context, String filename, String data) {
		FileOutputStream fos = null;
		OutputStreamWriter osw = null;
		
		try {
			// MODE_PRIVATE replaces any existing file of that name; on any write failure the
			// stream is closed and false is returned.
			fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
			osw = new OutputStreamWriter(fos);
			osw.write(data);
			osw.flush();
		} catch (Exception e) {
			try {
				if(fos != null) {
					fos.close();
				}
			} catch (Exception e1) {
				// nothing we can do
			}
			return false;
		}
		
		try {
			osw.close();
			fos.close();
		} catch (Exception e) {
			// nothing we can do
		}
		
		return true;
	}
	
	public static String fileToString(Context context, String filename) {
		StringBuilder retval = new StringBuilder();
		InputStream input = null;
		InputStreamReader reader = null;
		
		try {
			input = context.openFileInput(filename);
			
			reader = new InputStreamReader(input);
			
			BufferedReader br = new BufferedReader(reader);
			String line;
			
			// readLine strips line terminators, so a file written with line breaks comes back
			// joined into one line; null is returned if the file cannot be opened or read.
			while((line = br.readLine()) != null) {
				retval.append(line);
			}
			
		} catch (Exception e) {
			try {
				if(input != null) {
					input.close();
				}
			} catch (Exception e1) {
				// nothing we can do
			}
			return null;
		}
		
		try {
			reader.close();
			
			if(input != null) {
				input.close();
			}
		} catch (Exception e) {
				// nothing we can do
		}
		
		return retval.toString();
	}
}
