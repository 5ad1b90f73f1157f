/*
 * Reads and writes one-line text files under a hidden folder on external storage. Both methods
 * join the given name to USER_INFO_PATH and create the file first if it is missing. Reading
 * returns only the first line, and writing replaces the whole content.
 */
package com.lanbera.fileWriteRead;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class XXfileWriteReadIO {
	public static final  String  sSdc_Path = Environment.getExternalStorageDirectory().getPath();
	/**
	 * The path ends with a separator, so a bare file name can be appended directly. The field is
	 * not final, so reassigning it moves both methods to a new folder.
	 */
	public static String USER_INFO_PATH = sSdc_Path+File.separator+".com.lanbera.xianmoyao.uc"+File.separator;
	//读文件
	public static String fileIOread(String strFile){
		String strLine="";
		BufferedReader objReader=null;
		File file = new File(USER_INFO_PATH + strFile);
		// createNewFile throws if the parent folder is absent. The trace is printed, the
		// FileReader below then fails, and the method returns "".
		if(!file.exists()){
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try{
			objReader  =new BufferedReader(new FileReader(file));
			// An empty file makes readLine return null, so the caller gets null rather than "".
			strLine = objReader.readLine();
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			if (objReader != null) {
				try {
					objReader.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return strLine;
	}
	//写文件
	public static void fileIOwrite(String strLine,String strFile){
		FileWriter objFileWriter=null;
		File file = new File(USER_INFO_PATH + strFile);
		if(!file.exists()){
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try{
			// The false flag truncates the file, so it ends up holding exactly strLine with no
			// newline added.
			objFileWriter =new FileWriter(USER_INFO_PATH + strFile,false);
			objFileWriter.write(strLine);
			objFileWriter.close();
		}catch(IOException ex){
			ex.printStackTrace();
		}finally{
			if (objFileWriter != null) {
				try {
					objFileWriter.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
	}
}
