/*
 * Settings screen with links to the password change and trash screens, plus backup and restore of
 * the notes database file. Both file actions open a FileListerDialog, and its selection is stored
 * in mFile. exportBackup then copies the app database into that folder under a dated name, while
 * importDB copies the chosen file over the app database. Both copies use FileChannel.transferFrom,
 * and closeChannel in the finally blocks closes the channels even when a copy throws.
 */
package com.brarovex.notespassword2018.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.brarovex.notespassword2018.R;
import com.brarovex.notespassword2018.fileselect.FileListerDialog;
import com.brarovex.notespassword2018.fileselect.OnFileSelectedListener;
import com.brarovex.notespassword2018.util.Dateformat;
import com.brarovex.notespassword2018.util.FontText;
import com.brarovex.notespassword2018.widget.BaseActivity;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class Setting extends BaseActivity {

    /**
     * Set by each dialog selection just before exportBackup or importDB reads it: a folder when
     * backing up, the backup file itself when restoring.
     */
    private File mFile;

    TextView tv_logo_setting;

    TextView tv_change_passoword;

    TextView tv_backup_data;

    TextView tv_restore_data;

    private AdView mAds;

    private TextView tv_recycle_bin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        fullBannerAds();
        view();
        initView();
        changePassword();
        backupData();
        restoreData();
        back();
        // Runs after view(), which assigns mAds.
        showAdsView(mAds);
    }

    private void view() {
        tv_logo_setting = findViewById(R.id.tv_logo_setting);
        tv_change_passoword = findViewById(R.id.tv_change_password);
        tv_backup_data = findViewById(R.id.tv_backupdata);
        tv_restore_data = findViewById(R.id.tv_restoredata);
        mAds = findViewById(R.id.adview_setting);
        tv_recycle_bin = findViewById(R.id.tv_recycle_bin);
    }

    private void initView() {

        tv_logo_setting.setTypeface(new FontText().fontLogo(this));
        tv_backup_data.setTypeface(new FontText().fontTitle(this));
        tv_change_passoword.setTypeface(new FontText().fontTitle(this));
        tv_restore_data.setTypeface(new FontText().fontTitle(this));
        tv_recycle_bin.setTypeface(new FontText().fontTitle(this));
    }


    /**
     * Also wires the recycle bin entry to open the Delete screen.
     */
    private void changePassword() {
        findViewById(R.id.tv_change_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent( getApplicationContext(), ChangePassword.class));
            }
        });

        tv_recycle_bin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent( Setting.this, Delete.class));
            }
        });

    }


    private void backupData() {
        findViewById(R.id.tv_backupdata).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileListerDialog dialog = new FileListerDialog(Setting.this);
                dialog.setOnFileSelectedListener(new OnFileSelectedListener() {
                    @Override
                    public void onFileSelected(File file, String path) {
                        mFile = file;
                        // The backup name includes the current value of
                        // Dateformat.getDateFormat(), so backups made when that value differs do
                        // not overwrite each other.
                        exportBackup("notespassword20018.db", "NotesPassword _ " + Dateformat.getDateFormat() + ".db");
                    }
                });
                dialog.show();
            }
        });

    }

    private void restoreData() {
        findViewById(R.id.tv_restoredata).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final FileListerDialog dialog = new FileListerDialog(Setting.this);
                dialog.setOnFileSelectedListener(new OnFileSelectedListener() {
                    @Override
                    public void onFileSelected(File file, String path) {
                        mFile = file;
                        showLog("jdoe " + mFile);
                        // importDB reads the source from mFile; the path passed here is received
                        // as name but not used.
                        importDB("notespassword20018.db" , path);

                    }
                });
                dialog.show();
            }
        });

    }

    private void back() {
        findViewById(R.id.img_back_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void exportBackup(String databaseName, String backupName) {
        boolean check;
        // A missing folder is created with mkdir, which makes one level only; if that fails, check
        // is false and nothing is copied or reported.
        if (!mFile.exists()) {
            check = mFile.mkdir();
        } else {
            check = true;
        }
        if (check) {
            File sd = Environment.getDataDirectory();
            // Environment.getDataDirectory() is /data, so this resolves to
            // /data/data/<package>/databases/<databaseName>, the app's own database file.
            String currentDB = "/data/" + getPackageName() + "/databases/" + databaseName;

            File currentFile = new File(sd, currentDB);
            File backupFile = new File(mFile, backupName);
            FileChannel src = null;
            FileChannel dst = null;
            try {
                src = new FileInputStream(currentFile).getChannel();
                dst = new FileOutputStream(backupFile).getChannel();
                // Copies src.size() bytes from position 0. The channels are closed here and again
                // in finally through closeChannel; closing an already closed channel has no
                // effect.
                dst.transferFrom(src, 0, src.size());
                src.close();
                dst.close();
                showToast("Backup Data success ! " + mFile);
            } catch (IOException e) {
                e.printStackTrace();
                showToast("Backup Data fail ! " + mFile);
            } finally {
                closeChannel(src);
                closeChannel(dst);
            }
        }
    }

    // the selected file itself is the backup to restore
    private void importDB(String databaseName, String name) {
        FileChannel src = null;
        FileChannel dst = null;
        File sd = Environment.getDataDirectory();
        String currentDB = "/data/" + getPackageName() + "/databases/" + databaseName;
        File backupFile = new File(mFile, "");
        File currentFile = new File(sd, currentDB);
        try {
            src = new FileInputStream(backupFile).getChannel();
            // Opening the output stream empties the current database file before the backup's
            // bytes are copied into it.
            dst = new FileOutputStream(currentFile).getChannel();
            dst.transferFrom(src, 0, src.size());
            src.close();
            dst.close();
            showToast("Import data success ! ");
            showADS();
        } catch (IOException e) {
            e.printStackTrace();
            showToast("Import data fail ! ");
        } finally {
            closeChannel(src);
            closeChannel(dst);
        }
    }

    /**
     * Accepts null for a channel that was never opened. Close errors are printed but not rethrown,
     * so the finally blocks that call it never throw.
     */
    private void closeChannel(FileChannel channel) {
        try {
            if (channel != null) {
                channel.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
