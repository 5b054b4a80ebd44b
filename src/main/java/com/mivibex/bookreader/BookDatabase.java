/*
 * Reads book pages from an SQLCipher database opened read-only, with one book_info row per page.
 * Each query catches and prints its own exception and returns a default. Calls after close or a
 * failed open give null, an empty or partial result, or zero.
 */
package com.mivibex.bookreader;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;

import net.sqlcipher.DatabaseUtils;
import net.sqlcipher.database.SQLiteDatabase;

public class BookDatabase {
    		private java.util.ArrayList<String> titles=null;
		private SQLiteDatabase database=null;
    public BookDatabase(String path ){
        try{
            // The passphrase is ReaderActivity.getdb() with "_OPEN" appended; on failure database
            // stays null.
            database = SQLiteDatabase.openDatabase(path, ReaderActivity.getdb()+"_OPEN", null,SQLiteDatabase.NO_LOCALIZED_COLLATORS|SQLiteDatabase.OPEN_READONLY);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
	/**
	 * Returns the decoded blob in column tp of the row whose bh equals page, or null when no row
	 * matches or decoding fails.
	 */
	public Bitmap getPageImage(int page) {	
		Bitmap bmp=null;
		try{
			String sql="select tp from book_info where bh = " +page;
			Cursor cr=database.rawQuery(sql, null);
			if(cr.moveToFirst()){
				byte[] data = cr.getBlob(0);
				//将读取的数据转换为一个位图。
				bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
			}
			cr.close();
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return bmp;
    }
	public java.util.ArrayList<String> getTitles(){
		try{
			// Titles are built once and cached; if the query throws midway, the partly filled list
			// stays cached and is returned.
			if(titles==null){
				titles =new java.util.ArrayList<String>();
				Cursor cursor = database.rawQuery("select bh,bt from book_info where bt is not null and bt != \"\"", null);
				while(cursor.moveToNext()){
					// Each entry joins the number and title with a dash, so bh 3 and bt "Intro"
					// give "3-Intro".
					titles.add(cursor.getInt(0)+"-"+cursor.getString(1));
				}
				cursor.close();
			}
		}catch(Exception ex){ex.printStackTrace();}
		return titles;
	}
    public String[] getMusicNames() {
            Cursor c =null;
            String[] musics=null;
            try {
                        c = database.rawQuery("select music_name from book_info", null);
                        musics = new String[c.getCount()];
                        int i=0;
                        while(c.moveToNext()){
                            musics[i] = c.getString(0);
                            // Empty names become null, so each slot holds a name or null; the
                            // array has one slot per row.
                            if(musics[i]!=null && musics[i].isEmpty())musics[i]=null;
                            i++;
                        }
                        c.close();
            } catch (Exception e) {		e.printStackTrace();}
            return musics;
    }

    public void close(){
    	try{
    		if(database!=null){
    			database.close();
    			// Clearing the field makes a later close do nothing.
    			database=null;		
    		}
    	}catch(Exception ex){ex.printStackTrace();}
    }
    public int getPageCount(){
    	int  pageCount=0;
    	try{
    		pageCount=	(int) DatabaseUtils.queryNumEntries(database, "book_info");
    	}catch(Exception ex){ex.printStackTrace();}
    	return pageCount;
    }
}
