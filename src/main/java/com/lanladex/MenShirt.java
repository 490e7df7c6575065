/*
 * Shows a two-column grid of product cards picked by the "message" extra of the launching intent.
 * onCreate inflates the layout, gives the RecyclerView a grid layout manager, then runs one branch
 * per letter "a" to "f". Each branch builds three parallel 14-entry lists (names, price labels and
 * drawable ids) and hands them to a new MenshirtAdapter. The branches share the same names. They
 * differ in their drawables and, for "b", in the first price. Any other message value matches no
 * branch, so the grid gets no adapter and stays empty.
 */
package com.lanladex;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds no fields; all screen state lives in the adapter set on the RecyclerView during onCreate.
 */
public class MenShirt extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before findViewById runs, otherwise recyclerView comes
        // back null and the setLayoutManager call throws.
        setContentView(R.layout.activity_men_shirt);

        // The launching intent must carry a "message" extra. Without it message is null and the
        // first equals call below throws NullPointerException.
        String message = getIntent().getStringExtra("message");


        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Two columns means the 14 entries of each branch fill 7 rows. The layout manager uses the
        // application context, while the adapter below gets the activity itself.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(),2));

        // The comparison is exact and case-sensitive, so a message of "A" or " a" matches no
        // branch and leaves the grid without an adapter.
        if(message.equals("a")) {
            // Names repeat one four-name cycle for 14 entries: 4 + 4 + 4 + 2. When adding or
            // removing a product, change names, prices and imageArray at the same position so
            // index i still refers to one product in all three lists.
            ArrayList<String> names = new ArrayList<>(Arrays.asList("Jack & Jones", "Peter England", "Park Avenue", "Roadster",
                    "Jack & Jones", "Peter England", "Park Avenue", "Roadster",
                    "Jack & Jones", "Peter England", "Park Avenue", "Roadster",
                    "Jack & Jones", "Peter England"));

            // Prices are ready-made display strings, not numbers, so changing a price means
            // editing the text itself.
            ArrayList<String> prices = new ArrayList<>(Arrays.asList("\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000",
                    "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000",
                    "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000",
                    "\u20B9 1,000", "\u20B9 1,000"));

            // Drawable resource ids in grid order: positions 0 to 3 are shirt, position 4 is
            // tshirt, position 5 is jeans, and positions 6 to 13 are shirt again.
            ArrayList<Integer> imageArray = new ArrayList<>(Arrays.asList(R.drawable.shirt, R.drawable.shirt, R.drawable.shirt, R.drawable.shirt,
                    R.drawable.tshirt, R.drawable.jeans, R.drawable.shirt, R.drawable.shirt,
                    R.drawable.shirt, R.drawable.shirt, R.drawable.shirt, R.drawable.shirt,
                    R.drawable.shirt, R.drawable.shirt));
            // The activity, rather than the application context, is passed as the adapter's
            // context.
            recyclerView.setAdapter(new MenshirtAdapter(MenShirt.this, names, imageArray, prices));
        }else if(message.equals("b")) {
            // Same names as branch "a"; only the images and one price label change.
            ArrayList<String> names = new ArrayList<>(Arrays.asList("Jack & Jones", "Peter England", "Park Avenue", "Roadster",
                    "Jack & Jones", "Peter England", "Park Avenue", "Roadster",
                    "Jack & Jones", "Peter England", "Park Avenue", "Roadster",
                    "Jack & Jones", "Peter England"));

            // Only position 0 carries a different label here; the other 13 entries match the
            // remaining branches.
            ArrayList<String> prices = new ArrayList<>(Arrays.asList("\u20B9 5,000", "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000",
                    "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000",
                    "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000",
                    "\u20B9 1,000", "\u20B9 1,000"));

            // Every position shows tshirt except position 5, which shows jeans.
            ArrayList<Integer> imageArray = new ArrayList<>(Arrays.asList(R.drawable.tshirt, R.drawable.tshirt, R.drawable.tshirt, R.drawable.tshirt,
                    R.drawable.tshirt, R.drawable.jeans, R.drawable.tshirt, R.drawable.tshirt,
                    R.drawable.tshirt, R.drawable.tshirt, R.drawable.tshirt, R.drawable.tshirt,
                    R.drawable.tshirt, R.drawable.tshirt));
            recyclerView.setAdapter(new MenshirtAdapter(MenShirt.this, names, imageArray, prices));
        }else if(message.equals("c")) {
            // Branch "c" keeps the same names and prices as "a".
            ArrayList<String> names = new ArrayList<>(Arrays.asList("Jack & Jones", "Peter England", "Park Avenue", "Roadster",
                    "Jack & Jones", "Peter England", "Park Avenue", "Roadster",
                    "Jack & Jones", "Peter England", "Park Avenue", "Roadster",
                    "Jack & Jones", "Peter England"));

            ArrayList<String> prices = new ArrayList<>(Arrays.asList("\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000",
                    "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000",
                    "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000",
                    "\u20B9 1,000", "\u20B9 1,000"));

            // All 14 positions use the jeans drawable.
            ArrayList<Integer> imageArray = new ArrayList<>(Arrays.asList(R.drawable.jeans, R.drawable.jeans, R.drawable.jeans, R.drawable.jeans,
                    R.drawable.jeans, R.drawable.jeans, R.drawable.jeans, R.drawable.jeans,
                    R.drawable.jeans, R.drawable.jeans, R.drawable.jeans, R.drawable.jeans,
                    R.drawable.jeans, R.drawable.jeans));
            recyclerView.setAdapter(new MenshirtAdapter(MenShirt.this, names, imageArray, prices));
        }else if(message.equals("d")) {
            // Branch "d" keeps the same names and prices as "a".
            ArrayList<String> names = new ArrayList<>(Arrays.asList("Jack & Jones", "Peter England", "Park Avenue", "Roadster",
                    "Jack & Jones", "Peter England", "Park Avenue", "Roadster",
                    "Jack & Jones", "Peter England", "Park Avenue", "Roadster",
                    "Jack & Jones", "Peter England"));

            ArrayList<String> prices = new ArrayList<>(Arrays.asList("\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000",
                    "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000",
                    "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000",
                    "\u20B9 1,000", "\u20B9 1,000"));

            // All 14 positions use the shoes drawable.
            ArrayList<Integer> imageArray = new ArrayList<>(Arrays.asList(R.drawable.shoes, R.drawable.shoes, R.drawable.shoes, R.drawable.shoes,
                    R.drawable.shoes, R.drawable.shoes, R.drawable.shoes, R.drawable.shoes,
                    R.drawable.shoes, R.drawable.shoes, R.drawable.shoes, R.drawable.shoes,
                    R.drawable.shoes, R.drawable.shoes));
            recyclerView.setAdapter(new MenshirtAdapter(MenShirt.this, names, imageArray, prices));
        }else if(message.equals("e")) {
            // Branch "e" keeps the same names and prices as "a".
            ArrayList<String> names = new ArrayList<>(Arrays.asList("Jack & Jones", "Peter England", "Park Avenue", "Roadster",
                    "Jack & Jones", "Peter England", "Park Avenue", "Roadster",
                    "Jack & Jones", "Peter England", "Park Avenue", "Roadster",
                    "Jack & Jones", "Peter England"));

            ArrayList<String> prices = new ArrayList<>(Arrays.asList("\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000",
                    "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000",
                    "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000",
                    "\u20B9 1,000", "\u20B9 1,000"));

            // All 14 positions use the watches drawable.
            ArrayList<Integer> imageArray = new ArrayList<>(Arrays.asList(R.drawable.watches, R.drawable.watches, R.drawable.watches, R.drawable.watches,
                    R.drawable.watches, R.drawable.watches, R.drawable.watches, R.drawable.watches,
                    R.drawable.watches, R.drawable.watches, R.drawable.watches, R.drawable.watches,
                    R.drawable.watches, R.drawable.watches));
            recyclerView.setAdapter(new MenshirtAdapter(MenShirt.this, names, imageArray, prices));
        }else if(message.equals("f")) {
            // Branch "f" keeps the same names and prices as "a".
            ArrayList<String> names = new ArrayList<>(Arrays.asList("Jack & Jones", "Peter England", "Park Avenue", "Roadster",
                    "Jack & Jones", "Peter England", "Park Avenue", "Roadster",
                    "Jack & Jones", "Peter England", "Park Avenue", "Roadster",
                    "Jack & Jones", "Peter England"));

            ArrayList<String> prices = new ArrayList<>(Arrays.asList("\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000",
                    "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000",
                    "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000", "\u20B9 1,000",
                    "\u20B9 1,000", "\u20B9 1,000"));

            // All 14 positions use the sunglases drawable.
            ArrayList<Integer> imageArray = new ArrayList<>(Arrays.asList(R.drawable.sunglases, R.drawable.sunglases, R.drawable.sunglases, R.drawable.sunglases,
                    R.drawable.sunglases, R.drawable.sunglases, R.drawable.sunglases, R.drawable.sunglases,
                    R.drawable.sunglases, R.drawable.sunglases, R.drawable.sunglases, R.drawable.sunglases,
                    R.drawable.sunglases, R.drawable.sunglases));
            // This is the last branch and no else follows, so an unrecognised message ends
            // onCreate with the RecyclerView laid out but empty.
            recyclerView.setAdapter(new MenshirtAdapter(MenShirt.this, names, imageArray, prices));
        }
    }

}
