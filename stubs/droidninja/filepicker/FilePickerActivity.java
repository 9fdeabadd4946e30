package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

/**
 * Stand-in for the Android-FilePicker library's photo screen: lists the image files under the
 * device's Pictures and DCIM folders; tapping a file selects or unselects it (up to the
 * maximum), Back returns the selection under "SELECTED_PHOTOS".
 */
public class FilePickerActivity extends Activity {

    static final String MAX_COUNT = "MAX_COUNT";
    static final String THEME = "THEME";
    public static final String SELECTED_PHOTOS = "SELECTED_PHOTOS";

    private final ArrayList<String> files = new ArrayList<>();
    private ArrayList<String> selected = new ArrayList<>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(getIntent().getIntExtra(THEME, android.R.style.Theme_Material_Light));
        super.onCreate(savedInstanceState);
        if (getIntent().getStringArrayListExtra(SELECTED_PHOTOS) != null) {
            selected = new ArrayList<>(getIntent().getStringArrayListExtra(SELECTED_PHOTOS));
        }
        // Only .jpg, .jpeg and .png files are listed, and only those under these two public
        // folders, found by walking them recursively. The Android-FilePicker library instead reads
        // photos from the MediaStore.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, files));
        for (int i = 0; i < files.size(); i++) {
            listView.setItemChecked(i, selected.contains(files.get(i)));
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = files.get(position);
                if (selected.contains(path)) {
                    selected.remove(path);
                } else if (selected.size() < getIntent().getIntExtra(MAX_COUNT, 1)) {
                    selected.add(path);
                } else {
                    Toast.makeText(FilePickerActivity.this, "max " + selected.size(), Toast.LENGTH_SHORT).show();
                }
                listView.setItemChecked(position, selected.contains(path));
            }
        });
        setContentView(listView);
    }

    private void collect(File dir) {
        File[] list = dir == null ? null : dir.listFiles();
        if (list == null) {
            return;
        }
        for (File file : list) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                collect(file);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                files.add(file.getAbsolutePath());
            }
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(SELECTED_PHOTOS, selected));
        finish();
    }
}
