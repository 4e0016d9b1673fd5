/*
 * Reads the subcategory list from the launching Intent and hands it to GridAdapterSubCat, which
 * draws each entry in a grid_child cell.
 */
package com.dortebex.livetv.hdplus.SubCategoryData;

import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.dortebex.livetv.hdplus.Adapters.GridAdapterSubCat;
import com.dortebex.livetv.hdplus.R;

import java.util.List;

/**
 * Grid of the subcategories that MainGridAdapter hands over under "value".
 */
public class SubCategoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid);

        // The Intent must carry extras holding this key. The cast is unchecked, so a list of
        // another type only fails when one of its elements is used.
        List<Subcategory> subcategories = (List<Subcategory>) getIntent().getExtras().getSerializable("value");
        GridView gridView = findViewById(R.id.grid_view);
        gridView.setAdapter(new GridAdapterSubCat(this, R.layout.grid_child, subcategories));
    }
}
