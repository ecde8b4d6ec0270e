/*
 * Maps a document Uri to a file path. It takes the id after the colon in the document id and looks
 * up the DATA column of the external image row with that _ID.
 */
package com.dranotix.deadbeat.utils

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore

object RealPathUtils {

	@SuppressLint("Recycle")
	fun getRealPathFromURI_API19(context: Context, uri: Uri?): String {
		val wholeID = DocumentsContract.getDocumentId(uri)
		val id: String =
			wholeID.split(":".toRegex()).toTypedArray()[1];
		val column = arrayOf(MediaStore.Images.Media.DATA)

		val sel = MediaStore.Images.Media._ID + "=?"

		val cursor: Cursor? = context.contentResolver.query(
			MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
			column, sel, arrayOf(id), null
		);
		val columnIndex = cursor!!.getColumnIndex(column[0])
		var filePath = ""
		// With no matching row, the method returns the empty string.
		if (cursor.moveToFirst()) {
			filePath = cursor.getString(columnIndex);
		}
		cursor.close();
		return filePath;
	}
}
