package com.lanladex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanladex.model.Data;
import com.lanladex.model.Data2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Filter screen for a search or sub-category grid. The adapters keep the choices in their statics,
 * the price goes to minpriceselected/maxpriceselected; APPLY restarts allproductsuperdeal filtered.
 */
public class filteractivity extends AppCompatActivity {
    static String minpriceselected, maxpriceselected;
    String mess5, d1, parentname, childname;
    EditText minprice, maxprice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filteractivity);

        // search mode sends mess5/mess6; category mode depart/parentname/childname;
        // subCategoryfilter mess2/parentname/childname
        Intent intent = getIntent();
        mess5 = intent.getStringExtra("mess5");
        d1 = intent.getStringExtra("depart");
        parentname = intent.getStringExtra("parentname");
        childname = intent.getStringExtra("childname");

        // nothing is chosen on a new filter screen (subCategoryfilter does not reset these)
        sizefilterAdapter.sizevalueselected = "null";
        sizefilterAdapter.minvalueselected = "null";
        sizefilterAdapter.maxvalueselected = "null";
        colorfilterAdapter.selectedColors.clear();
        storagefilterAdapter.storagevalueselected = "null";
        ramfilterAdapter.ramvalueselected = "null";
        osfilterAdapter.osvalueselected = "null";
        brandfilterAdapter.brandvalueselected = "null";
        minpriceselected = "null";
        maxpriceselected = "null";

        // sizes: txt alone is a size chip, txt2/txt3 a min/max range of numeric sizes
        List<Data2> sizes = new ArrayList<>();
        for (String s : new String[]{"S", "M", "L", "XL"}) {
            Data2 data1 = new Data2();
            data1.setTxt(s);
            sizes.add(data1);
        }
        for (String[] range : new String[][]{{"5", "10"}, {"26", "30"}, {"31", "34"}}) {
            Data2 data1 = new Data2();
            data1.setTxt2(range[0]);
            data1.setTxt3(range[1]);
            sizes.add(data1);
        }
        recycler(R.id.sizerecycler, new sizefilterAdapter(sizes, getApplication()), LinearLayoutManager.HORIZONTAL);

        List<Data> colors = Arrays.asList(new Data(R.drawable.circlered, "Red"), new Data(R.drawable.circleblue, "Blue"),
                new Data(R.drawable.circleblack, "Black"), new Data(R.drawable.circlewhite, "White"),
                new Data(R.drawable.circlegreen, "Green"));
        recycler(R.id.colorrecycler, new colorfilterAdapter(colors, getApplication()), LinearLayoutManager.HORIZONTAL);

        // values go into the URL unencoded, so no spaces (the backend ignores spaces in these)
        recycler(R.id.storagerecycler, new storagefilterAdapter(options("32GB", "64GB", "128GB"), getApplication()), LinearLayoutManager.VERTICAL);
        recycler(R.id.ramrecycler, new ramfilterAdapter(options("2GB", "4GB", "6GB"), getApplication()), LinearLayoutManager.VERTICAL);
        recycler(R.id.brandrecycler, new brandfilterAdapter(options("Urban Thread", "Denim Works", "Stride", "Nova", "Pear", "Zentech"), getApplication()), LinearLayoutManager.VERTICAL);
        recycler(R.id.osrecycler, new osfilterAdapter(options("Android", "iOS"), getApplication()), LinearLayoutManager.VERTICAL);

        minprice = findViewById(R.id.minprice);
        maxprice = findViewById(R.id.maxprice);

        findViewById(R.id.apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String min = minprice.getText().toString().trim();
                String max = maxprice.getText().toString().trim();
                minpriceselected = min.isEmpty() ? "null" : min;
                maxpriceselected = max.isEmpty() ? "null" : max;

                Intent intent = new Intent(filteractivity.this, allproductsuperdeal.class);
                intent.putExtra("byfilter", "byfilter");
                // allproductsuperdeal.onBackPressed reads mess2 in filtered mode: "b" goes back to the unfiltered grid
                intent.putExtra("mess2", "b");
                if (mess5 != null) {
                    intent.putExtra("mess5", mess5);
                    intent.putExtra("filteritem", "search");
                } else {
                    intent.putExtra("filteritem", "category");
                    // subCategoryfilter sends no depart; it is started from MenFashionScreen's department
                    intent.putExtra("depart", d1 != null ? d1 : MenFashionScreen.d1m);
                    intent.putExtra("parentname", parentname);
                    intent.putExtra("childname", childname);
                }
                startActivity(intent);
                finish();
            }
        });
    }

    // options of a storage/RAM/brand/OS list: those adapters show txt2
    private List<Data2> options(String... names) {
        List<Data2> list = new ArrayList<>();
        for (String name : names) {
            Data2 data1 = new Data2();
            data1.setTxt2(name);
            list.add(data1);
        }
        return list;
    }

    private void recycler(int id, RecyclerView.Adapter<?> adapter, int orientation) {
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, orientation, false));
        recyclerView.setAdapter(adapter);
    }
}
