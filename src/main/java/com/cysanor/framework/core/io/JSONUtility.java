/*
 * Reads JSON text from the app's assets or from files under app-private directories made by
 * Context.getDir, and writes text into such directories. writeToFile and loadJSONFromFile share a
 * "directory/file" path form whose first part names the getDir directory, so a file written with
 * one is found by the other. Reads return null on a missing file or an I/O error; write errors are
 * only printed in debug builds.
 */
package com.cysanor.framework.core.io;

import android.content.Context;

import com.cysanor.framework.Constants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class JSONUtility
{
	private static final String TAG = "JSONUtility";

	/**
	 * Load json data from the assets folder.
	 * @param jsonFilePath
	 */
  public static String loadJSONFromAsset(Context context, String jsonFilePath) {
      String json = null;
      try {
          InputStream is =
        		  context.getApplicationContext().getResources().getAssets().open(jsonFilePath);
          int size = is.available();
          byte[] buffer = new byte[size];
          is.read(buffer);
          is.close();
          // The whole asset is decoded as UTF-8 in one step.
          json = new String(buffer, "UTF-8");
      } catch (IOException ex) {
          if (Constants.DEBUG) {
              ex.printStackTrace();
          }

          return null;
      }
      return json;
  }
  
  /**
	 * Save data to specified location in internal memory.
	 * @param filepath "directory/file"
	 * @param data
	 */
	public static void writeToFile(Context context, String filepath, String data ){
		// Only the first two parts are used and index 1 is read, so the path must contain a slash:
		// "cfg/data.json" gives directory cfg, created by getDir if missing, and file data.json.
		String splitFileAndDirectory[] = filepath.split("/");
		String internalDir = splitFileAndDirectory[0];
		String fileName = splitFileAndDirectory[1];
		File cacheDir = context.getDir(internalDir, Context.MODE_PRIVATE); 
		File fileObj = new File(cacheDir, fileName);
		
		try {
			// createNewFile does nothing if the file exists; the FileOutputStream truncates it
			// either way, so old content is replaced.
			fileObj.createNewFile();
			FileOutputStream fos = new FileOutputStream(fileObj);
			fos.write(data.getBytes());
			fos.close();
		} catch (IOException e) {
			if (Constants.DEBUG) {
			    e.printStackTrace();
			}
		}
	}
  
	/**
	 * Read a file from internal storage memory
	 * @param filepath
	 */
	public static String loadJSONFromFile(Context context, String filepath) {
		String splitFileAndDirectory[] = filepath.split("/");
		String internalDir = "";
		String fileName = "";
		File fileObj = null;
		// A bare name with no slash is opened as a plain File relative to the process's working
		// directory, not inside any getDir directory.
		if(splitFileAndDirectory.length == 1){
			fileName = splitFileAndDirectory[0];
			fileObj = new File(fileName);
		}else{
			for(int i=0; i<splitFileAndDirectory.length - 1; i++){
				// Collects every part but the last, each with a trailing slash: "cfg/sub/a.json"
				// gives "cfg/sub/".
				internalDir = internalDir.concat(splitFileAndDirectory[i]+"/");
			}
			
			fileName = splitFileAndDirectory[splitFileAndDirectory.length-1];
			
			// The first part is the directory writeToFile made with getDir; any further parts are
			// folders inside it.
			File cacheDir = context.getDir(splitFileAndDirectory[0], Context.MODE_PRIVATE);
			
			// Cutting off the first part and its slash leaves the inner folders: "cfg/sub/"
			// becomes "sub/", giving sub/a.json inside cfg; for "cfg/a.json" the cut leaves "",
			// which is the same file writeToFile creates.
			fileObj = new File(cacheDir, internalDir.substring(splitFileAndDirectory[0].length() + 1) + fileName);
		}
		
		
    if(!fileObj.exists())
    {
      return null;
    }

    try
    {

      StringBuilder fileString = new StringBuilder();

      InputStream inputStream = null;
      InputStreamReader reader = null;

      inputStream = new FileInputStream(fileObj);
      reader = new InputStreamReader(inputStream);
      BufferedReader br = new BufferedReader(reader);

      String line = null;
      while ((line = br.readLine()) != null)
      {
        // Lines are joined without their line breaks, which leaves JSON parsing unaffected since
        // line breaks in JSON are only whitespace.
        fileString.append(line);
      }
      // Closing the BufferedReader also closes the reader and the file stream it wraps.
      br.close();

      return fileString.toString();
    }

    catch (IOException e)
    {
      if (Constants.DEBUG) {
          e.printStackTrace();
      }
    }

    return null;
  }
}
