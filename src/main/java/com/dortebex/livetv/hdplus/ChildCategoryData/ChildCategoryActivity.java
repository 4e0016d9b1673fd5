/*
 * Shows child categories taken straight from the intent, without fetching anything.
 */
package com.dortebex.livetv.hdplus.ChildCategoryData;

import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.dortebex.livetv.hdplus.Adapters.GridAdapterChildCat;
import com.dortebex.livetv.hdplus.R;

import java.util.List;

/**
 * Grid of the child categories that GridAdapterSubCat hands over under "child_category".
 */
public class ChildCategoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid);

        // The activity must be started with extras that hold a serializable list under
        // "child_category". The cast is unchecked, so a wrong element type only shows up when an
        // element is read.
        List<Childcategory> childCategories = (List<Childcategory>) getIntent().getExtras().getSerializable("child_category");
        GridView gridView = findViewById(R.id.grid_view);
        gridView.setAdapter(new GridAdapterChildCat(this, R.layout.grid_child, childCategories));
    }
}
