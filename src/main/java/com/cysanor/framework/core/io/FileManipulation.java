package com.cysanor.framework.core.io;

import android.content.Context;
import android.os.Environment;

import com.cysanor.framework.Constants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileManipulation
{

  public final static String TAG = "FileManipulation";

  /**
   * Deletes children depth-first, because File.delete removes only empty directories. Failures on
   * children are ignored, but they leave path non-empty, so the final delete then returns false.
   * When listFiles returns null, because path is not a directory or cannot be read, this returns
   * true and leaves path in place.
   */
  public static boolean deleteDirectory(File path)
  {
    if (path.exists())
    {
      File[] files = path.listFiles();

      if (files == null)
      {
        return true;
      }

      for (int i = 0; i < files.length; i++)
      {
        if (files[i].isDirectory())
        {
          deleteDirectory(files[i]);
        }
        else
        {
          files[i].delete();
        }
      }
    }

    return (path.delete());
  }

  /**
   * Empties the directory but keeps it. Always returns true, even if path is missing or nothing
   * could be deleted.
   */
  public static boolean deleteDirectoryContent(File path)
  {
    if (path.exists())
    {
      File[] files = path.listFiles();

      if (files == null)
      {
        return true;
      }

      for (int i = 0; i < files.length; i++)
      {
        if (files[i].isDirectory())
        {
          deleteDirectory(files[i]);
        }
        else
        {
          files[i].delete();
        }
      }
    }

    return true;
  }


  /**
   * Creates the directory and any missing parents if it does not exist yet
   * @param path
   */
  public static void createDirectory(String path)
  {
    // Remove the trailing slash if any
    if (path.endsWith("/"))
    {
      path = path.substring(0, path.length() - 1);
    }

    File directory = new File(path);

    if (!directory.exists())
    {

      directory.mkdirs();
    }
  }

  /**
   * Saves a string to an "internal file" so that it persists across restarts
   * and data updates for the application
   *
   * @param file
   * @param data
   */
  public static void writeToInternalFile(Context context, String file, String data)
  {
    FileOutputStream outputStream = null;

    try
    {
      outputStream = context.openFileOutput(file, Context.MODE_PRIVATE);
      outputStream.write(data.getBytes());
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    finally
    {
      if (outputStream != null)
      {
        try
        {
          outputStream.close();
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Saves a string to a file in internal memory that persists durring upgrades
   *
   * @param context
   * @param file "directory/file"
   * @param data
   */
  public static void writeToFile(Context context, String file, String data)
  {
    String splitFileAndDirectory[] = file.split("/");

    // getDir creates the directory if needed, inside the app's private data area.
    File cacheDir = context.getDir(splitFileAndDirectory[0], Context.MODE_PRIVATE);
    File fileObj = new File(cacheDir, splitFileAndDirectory[1]);

    try
    {
      // createNewFile does nothing for an existing file; FileOutputStream then truncates it, so
      // old content is replaced.
      fileObj.createNewFile();
      FileOutputStream fos = new FileOutputStream(fileObj);
      fos.write(data.getBytes());
      fos.close();

    }
    catch (IOException e)
    {
    }
  }

  /**
   * Saves a string to a file in an external location
   *
   * @param filename
   * @param data
   */
  public static Boolean writeToFile(String filename, String data)
  {
    String filePath = String.valueOf(Environment.getExternalStorageDirectory()) + "/";

    createDirectory(filePath);

    File fileObj = new File(filePath + filename);

    try
    {
      if(!fileObj.exists())
      {
        fileObj.createNewFile();

        FileOutputStream fos = new FileOutputStream(fileObj);
        fos.write(data.getBytes());
        fos.close();
      }
      else
      {
        // The existing file is deleted and created again before the write.
        fileObj.delete(); //to make sure it's clear

        fileObj.createNewFile();
        FileOutputStream fos = new FileOutputStream(fileObj);
        fos.write(data.getBytes());
        fos.close();
      }
    }
    catch (IOException e)
    {
      return false;
    }

    return true;
  }

  /**
   * Pulls the content of a file as a string
   */
  public static String readFile(String filename)
  {
    String filePath = String.valueOf(Environment.getExternalStorageDirectory()) + "/";

    File fileObj = new File(filePath + filename);

    if(!fileObj.exists())
    {
      return null;
    }

    try
    {

      StringBuilder fileString = new StringBuilder();

      FileInputStream inputStream = null;
      InputStreamReader reader = null;

      inputStream = new FileInputStream(fileObj);
      reader = new InputStreamReader(inputStream);
      BufferedReader br = new BufferedReader(reader);

      try
      {
        String line = null;
        while ((line = br.readLine()) != null)
        {
          fileString.append(line);
        }

        return fileString.toString();
      }
      finally
      {
        br.close();
      }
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
