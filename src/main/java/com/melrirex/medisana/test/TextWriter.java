/*
 * Appends text to a file in the app's external files directory. The constructor opens the file in
 * append mode, each log call writes and flushes at once, and close ends the stream. If opening
 * fails, log and close do nothing.
 */
package com.melrirex.medisana.test;

import android.content.Context;

import cn.icomon.icdevicemanager.model.device.ICDevice;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

public class TextWriter {
  private ICDevice device;
  private String filePath;
  private BufferedWriter writer;

  public void test(){
  }
  public TextWriter(Context context, String filename) {
    this.filePath = context.getExternalFilesDir(null) + "/" + filename;
    try {
      FileOutputStream fos = new FileOutputStream(filePath, true);
      writer = new BufferedWriter(new OutputStreamWriter(fos));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  public void log(String str) {
    if (writer != null) {
      try {
        // No newline is added, so callers must supply their own line breaks.
        writer.write(str);
        writer.flush();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
  
  public void close() {
    if (writer != null) {
      try {
        writer.close();
      }catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
