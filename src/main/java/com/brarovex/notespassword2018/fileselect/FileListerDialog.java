/*
 * Lets the user walk through folders in a dialog and reports one File, with its absolute path, to
 * a listener. open refills two lists side by side: entries gets the Files and adapter gets their
 * labels. A tapped row's position therefore picks its File from entries. select closes the dialog
 * and then calls the listener.
 */
package com.brarovex.notespassword2018.fileselect;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brarovex.notespassword2018.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists a folder, starting at external storage: ".." goes up, a folder opens, a file is handed
 * on, and the select button hands on the folder that is open.
 */
public class FileListerDialog {
    private Dialog dialog;
    private File folder;
    private List<File> entries = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView tvPath;
    private OnFileSelectedListener listener;

    public FileListerDialog(Context context) {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_file_lister);
        tvPath = dialog.findViewById(R.id.tv_path);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        ListView list = dialog.findViewById(R.id.list_files);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows and entries match index for index, so when a parent exists, position 0 is
                // the ".." row and opens the parent.
                File file = entries.get(position);
                if (file.isDirectory()) {
                    open(file);
                } else {
                    select(file);
                }
            }
        });
        dialog.findViewById(R.id.btn_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select(folder);
            }
        });
        open(Environment.getExternalStorageDirectory());
    }

    private void open(File dir) {
        folder = dir;
        tvPath.setText(dir.getAbsolutePath());
        entries.clear();
        adapter.clear();
        // The root has no parent, so it gets no ".." row and its first child sits at position 0.
        if (dir.getParentFile() != null) {
            entries.add(dir.getParentFile());
            adapter.add("..");
        }
        // listFiles gives null when the folder can't be read, which leaves only the ".." row.
        File[] files = dir.listFiles();
        if (files != null) {
            // File sorts by path text, so on a case-sensitive system "B.txt" comes before "a.txt".
            Arrays.sort(files);
            for (File file : files) {
                entries.add(file);
                adapter.add(file.isDirectory() ? file.getName() + "/" : file.getName());
            }
        }
    }

    private void select(File file) {
        // The dialog closes even when no listener is set.
        dialog.dismiss();
        if (listener != null) {
            listener.onFileSelected(file, file.getAbsolutePath());
        }
    }

    public void setOnFileSelectedListener(OnFileSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }
}
