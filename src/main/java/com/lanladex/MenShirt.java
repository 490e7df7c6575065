package com.lanladex;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shows a two-column product grid whose contents are picked by the "message" extra. Each of "a" to
 * "f" selects one fixed set of names, prices and images.
 */
public class MenShirt extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_men_shirt);

        // The launching intent must carry a "message" extra. Without it count is null and the
        // first equals call below throws NullPointerException.
        String count = getIntent().getStringExtra("message");


        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // A span count of 2 gives two columns, so the 14 items in each set fill 7 rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(),2));

        // Any value other than "a" to "f" sets no adapter, and the grid stays empty.
        if(count.equals("a")) {
            // In every branch the names, prices and images lists each hold 14 entries in matching
            // order. Keep the three lists the same length when adding or removing an item.
            ArrayList<String> season = new ArrayList<>(Arrays.asList("Jack & Jones", "Peter England", "Park Avenue", "Roadster",
                    "Jack & Jones", "Peter England", "Park Avenue", "Roadster",
                    "Jack & Jones", "Peter England", "Park Avenue", "Roadster",
                    "Jack & Jones", "Peter England"));

            // Prices are display strings that start with the rupee sign, not numbers. Nothing here
            // parses or sums them.
            ArrayList<String> genre = new ArrayList<>(Arrays.asList("\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000",
                    "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000",
                    "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000",
                    "\u20B9 1,000", "\u20B9 1,000"));

            // This set shows the shirt image except at positions 4 and 5, which use tshirt and
            // jeans.
            ArrayList<Integer> imageArray = new ArrayList<>(Arrays.asList(R.drawable.shirt, R.drawable.shirt, R.drawable.shirt, R.drawable.shirt,
                    R.drawable.tshirt, R.drawable.jeans, R.drawable.shirt, R.drawable.shirt,
                    R.drawable.shirt, R.drawable.shirt, R.drawable.shirt, R.drawable.shirt,
                    R.drawable.shirt, R.drawable.shirt));
            // The constructor takes names, then images, then prices. This differs from the order
            // the lists are declared in above.
            MenshirtAdapter newtwoDealsAdapter = new MenshirtAdapter(MenShirt.this, season, imageArray, genre);
            recyclerView.setAdapter(newtwoDealsAdapter);
        }else if(count.equals("b")) {
            ArrayList<String> season = new ArrayList<>(Arrays.asList("Jack & Jones", "Peter England", "Park Avenue", "Roadster",
                    "Jack & Jones", "Peter England", "Park Avenue", "Roadster",
                    "Jack & Jones", "Peter England", "Park Avenue", "Roadster",
                    "Jack & Jones", "Peter England"));

            // This set matches the "a" prices except the first entry, which reads 5,000.
            ArrayList<String> genre = new ArrayList<>(Arrays.asList("\u20B9 5,000", "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000",
                    "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000",
                    "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000",
                    "\u20B9 1,000", "\u20B9 1,000"));

            // This set shows tshirt images except at position 5, which uses jeans.
            ArrayList<Integer> imageArray = new ArrayList<>(Arrays.asList(R.drawable.tshirt, R.drawable.tshirt, R.drawable.tshirt, R.drawable.tshirt,
                    R.drawable.tshirt, R.drawable.jeans, R.drawable.tshirt, R.drawable.tshirt,
                    R.drawable.tshirt, R.drawable.tshirt, R.drawable.tshirt, R.drawable.tshirt,
                    R.drawable.tshirt, R.drawable.tshirt));
            MenshirtAdapter newtwoDealsAdapter = new MenshirtAdapter(MenShirt.this, season, imageArray, genre);
            recyclerView.setAdapter(newtwoDealsAdapter);
        }else if(count.equals("c")) {
            ArrayList<String> season = new ArrayList<>(Arrays.asList("Jack & Jones", "Peter England", "Park Avenue", "Roadster",
                    "Jack & Jones", "Peter England", "Park Avenue", "Roadster",
                    "Jack & Jones", "Peter England", "Park Avenue", "Roadster",
                    "Jack & Jones", "Peter England"));

            ArrayList<String> genre = new ArrayList<>(Arrays.asList("\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000",
                    "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000",
                    "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000",
                    "\u20B9 1,000", "\u20B9 1,000"));

            // Every entry in this set uses the jeans image.
            ArrayList<Integer> imageArray = new ArrayList<>(Arrays.asList(R.drawable.jeans, R.drawable.jeans, R.drawable.jeans, R.drawable.jeans,
                    R.drawable.jeans, R.drawable.jeans, R.drawable.jeans, R.drawable.jeans,
                    R.drawable.jeans, R.drawable.jeans, R.drawable.jeans, R.drawable.jeans,
                    R.drawable.jeans, R.drawable.jeans));
            MenshirtAdapter newtwoDealsAdapter = new MenshirtAdapter(MenShirt.this, season, imageArray, genre);
            recyclerView.setAdapter(newtwoDealsAdapter);
        }else if(count.equals("d")) {
            ArrayList<String> season = new ArrayList<>(Arrays.asList("Jack & Jones", "Peter England", "Park Avenue", "Roadster",
                    "Jack & Jones", "Peter England", "Park Avenue", "Roadster",
                    "Jack & Jones", "Peter England", "Park Avenue", "Roadster",
                    "Jack & Jones", "Peter England"));

            ArrayList<String> genre = new ArrayList<>(Arrays.asList("\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000",
                    "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000",
                    "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000",
                    "\u20B9 1,000", "\u20B9 1,000"));

            // Every entry in this set uses the shoes image.
            ArrayList<Integer> imageArray = new ArrayList<>(Arrays.asList(R.drawable.shoes, R.drawable.shoes, R.drawable.shoes, R.drawable.shoes,
                    R.drawable.shoes, R.drawable.shoes, R.drawable.shoes, R.drawable.shoes,
                    R.drawable.shoes, R.drawable.shoes, R.drawable.shoes, R.drawable.shoes,
                    R.drawable.shoes, R.drawable.shoes));
            MenshirtAdapter newtwoDealsAdapter = new MenshirtAdapter(MenShirt.this, season, imageArray, genre);
            recyclerView.setAdapter(newtwoDealsAdapter);
        }else if(count.equals("e")) {
            ArrayList<String> season = new ArrayList<>(Arrays.asList("Jack & Jones", "Peter England", "Park Avenue", "Roadster",
                    "Jack & Jones", "Peter England", "Park Avenue", "Roadster",
                    "Jack & Jones", "Peter England", "Park Avenue", "Roadster",
                    "Jack & Jones", "Peter England"));

            ArrayList<String> genre = new ArrayList<>(Arrays.asList("\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000",
                    "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000",
                    "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000",
                    "\u20B9 1,000", "\u20B9 1,000"));

            // Every entry in this set uses the watches image.
            ArrayList<Integer> imageArray = new ArrayList<>(Arrays.asList(R.drawable.watches, R.drawable.watches, R.drawable.watches, R.drawable.watches,
                    R.drawable.watches, R.drawable.watches, R.drawable.watches, R.drawable.watches,
                    R.drawable.watches, R.drawable.watches, R.drawable.watches, R.drawable.watches,
                    R.drawable.watches, R.drawable.watches));
            MenshirtAdapter newtwoDealsAdapter = new MenshirtAdapter(MenShirt.this, season, imageArray, genre);
            recyclerView.setAdapter(newtwoDealsAdapter);
        }else if(count.equals("f")) {
            ArrayList<String> season = new ArrayList<>(Arrays.asList("Jack & Jones", "Peter England", "Park Avenue", "Roadster",
                    "Jack & Jones", "Peter England", "Park Avenue", "Roadster",
                    "Jack & Jones", "Peter England", "Park Avenue", "Roadster",
                    "Jack & Jones", "Peter England"));

            ArrayList<String> genre = new ArrayList<>(Arrays.asList("\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000",
                    "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000",
                    "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000",
                    "\u20B9 1,000", "\u20B9 1,000"));

            // Every entry in this set uses the sunglases image.
            ArrayList<Integer> imageArray = new ArrayList<>(Arrays.asList(R.drawable.sunglases, R.drawable.sunglases, R.drawable.sunglases, R.drawable.sunglases,
                    R.drawable.sunglases, R.drawable.sunglases, R.drawable.sunglases, R.drawable.sunglases,
                    R.drawable.sunglases, R.drawable.sunglases, R.drawable.sunglases, R.drawable.sunglases,
                    R.drawable.sunglases, R.drawable.sunglases));
            MenshirtAdapter newtwoDealsAdapter = new MenshirtAdapter(MenShirt.this, season, imageArray, genre);
            recyclerView.setAdapter(newtwoDealsAdapter);
        }
    }

}
