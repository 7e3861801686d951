/*
 * Callback contract for reporting a chosen file together with its path string.
 */
package com.brarovex.notespassword2018.fileselect;

import java.io.File;

public interface OnFileSelectedListener {
    public void onFileSelected(File file, String path);
}
