/*
 * Replacement for the TastyToast library, which no registry here serves: a plain Android toast
 * with the given text and length. The type, which picks the real library's look, changes nothing.
 */
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.widget.Toast;

public class TastyToast {
	
	public static final int LENGTH_LONG = Toast.LENGTH_LONG;
	public static final int DEFAULT = 0;
	public static final int SUCCESS = 1;
	public static final int INFO = 2;
	
	public static Toast makeText(Context _context, String _msg, int _length, int _type) {
		Toast _toast = Toast.makeText(_context, _msg, _length);
		_toast.show();
		return _toast;
	}
}
