/*
 * Shows a store's categories in one of five expandable lists, one list per department button, and
 * opens a product listing when a sub-category is tapped. onCreate reads the 'message' extra, loads
 * that department into the first list and outlines its button, then wires the five buttons and the
 * back arrow. Each button hides the other four lists, shows its own and calls its loader. Every
 * loader fetches the same JSON catalog, keeps the res2 categories whose department_id matches,
 * attaches res3 sub-categories by category_id and installs an adapter. All loaders write the same
 * fields, so a response is dropped unless its department is still d1, the latest requested.
 */
package com.lanladex;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lanladex.model.Group;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pairs buttons one to five with lists lvExp, lvExp2, lvExp3, lvExp4 and lvExp5 in that order.
 * After a tap only the tapped button's list is visible, and the category data behind whichever
 * list was filled last lives in the shared fields below.
 */
public class categoryND extends AppCompatActivity {

    Button one, two, three, four, five,six,seven,eight,nine,ten;
    ImageView backbutton;
    LinearLayout relativeLayout1, bottomnavigationforfrontscreen;
    /**
     * One list per department button. Each loader calls setAdapter only on its own list, so the
     * lists keep separate contents even though the data fields they were built from are shared.
     */
    ExpandableListView expandableListView, expandableListView2, expandableListView3, expandableListView4, expandableListView5;
    /**
     * Holds the adapter built at the most recent matching sub-category row of any loader. Each
     * rebuild replaces it.
     */
    android.widget.ExpandableListAdapter expandableListAdapter;
    /**
     * expandableListTitle is the group order that the child-click handlers index by groupPosition.
     * It is copied from listDataChild's key set at each rebuild, so it lines up with the adapter
     * built from the same map at that moment.
     */
    List<String> expandableListTitle, expandableListTitle_forcat_id;
    /**
     * listDataChild maps a category name to its sub-category names, and listDataChild_forcat_id
     * maps the category id to that same list object. Both are replaced by new maps at the start of
     * each accepted response.
     */
    HashMap<String, List<String>> listDataChild, listDataChild_forcat_id;
    HorizontalScrollView scrollView;
    /**
     * Index of the group last expanded in lvExp4 or lvExp5, or -1 before any expansion. The expand
     * handlers of both lists read and write this one field.
     */
    int lastExpandedPosition = -1;
    ArrayList<String> storestring, Cagid;
    /**
     * Cagname1 (category names) and Cagname3 (category ids) are filled in step from res2, so index
     * i in one names the same category as index i in the other. Cagname2 is the child list for the
     * category currently being joined.
     */
    ArrayList<String> Dname, Cagname1, Cagname2, Cagname2_forsubCid, Cagname3, Cagname4, Cagname5, subCagname1;
    boolean check = false;

    /**
     * Department of the most recent load request. A loader sets it synchronously, before the
     * network answer arrives, and each response compares its own department against it to decide
     * whether to use its data.
     */
    String d1;
    private ExpandListAdapter ExpAdapter;
    private ArrayList<Group> ExpListItems;
    private ExpandableListView ExpandList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_categoryviewallmain);

        // Only the first five buttons are bound, each matching the list of the same rank.
        one = findViewById(R.id.mc1);
        two = findViewById(R.id.maincategory2);
        three = findViewById(R.id.maincategory3);
        four = findViewById(R.id.maincategory4);
        five = findViewById(R.id.maincategory5);
        backbutton = findViewById(R.id.backarrow);
        scrollView = findViewById(R.id.scroll1);


        Intent intent = this.getIntent();
        // The 'message' extra picks the starting department: a→1, b→2, c→3, d→4, g→5. Any other
        // value starts no load and outlines no button, and every list shows only what the layout
        // gives it.
        String res = intent.getStringExtra("message");
        relativeLayout1 = findViewById(R.id.listitem1);
        expandableListView5 = findViewById(R.id.lvExp5);
        expandableListView4 = findViewById(R.id.lvExp4);
        expandableListView3 = findViewById(R.id.lvExp3);
        expandableListView2 = findViewById(R.id.lvExp2);
        expandableListView = findViewById(R.id.lvExp);


        // Initial department is loaded into the first list; only the highlighted button differs
        if (res.equals("b")) {
            // all_categories puts '2' into d1 before it returns. A tap on another button before
            // the answer arrives replaces d1, so the answer for department 2 is then discarded.
            all_categories("2");
            // Painting button one white clears its look, so only button two carries the stroke
            // drawable.
            one.setBackgroundColor(Color.parseColor("#ffffff"));
            two.setBackgroundResource(R.drawable.strokeforcategory);

        } else if (res.equals("a")) {
            // Case 'a' only sets button one's stroke. The other buttons keep the look the layout
            // gives them.
            all_categories("1");
            one.setBackgroundResource(R.drawable.strokeforcategory);
        }
        else if (res.equals("c")) {
            // Cases c, d and g follow the pattern of b: the department number goes to
            // all_categories, that department's own button gets the stroke, and button one is
            // painted white.
            all_categories("3");
            three.setBackgroundResource(R.drawable.strokeforcategory);
            one.setBackgroundColor(Color.parseColor("#ffffff"));

        }
        else if (res.equals("d")) {
            all_categories("4");
            four.setBackgroundResource(R.drawable.strokeforcategory);
            one.setBackgroundColor(Color.parseColor("#ffffff"));

        }
        else if (res.equals("g")) {
            all_categories("5");
            five.setBackgroundResource(R.drawable.strokeforcategory);
            one.setBackgroundColor(Color.parseColor("#ffffff"));

        }

        // Each of these only registers a click listener. No further data loads until a button is
        // tapped.
        first();
        second();
        third();
        fourth();
        fifth();

        // Starts the dashboard without finishing this activity, so this screen stays on the back
        // stack beneath it.
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(categoryND.this, Dashboard.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Wires button five to department 5, shown in lvExp5 through home_categories.
     */
    private void fifth() {
        five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check = true;
                // Hides the other four lists first, so lvExp5 is the only one left on screen.
                expandableListView.setVisibility(View.GONE);
                expandableListView2.setVisibility(View.GONE);
                expandableListView5.setVisibility(View.VISIBLE);
                expandableListView4.setVisibility(View.GONE);
                expandableListView3.setVisibility(View.GONE);
                // Sets d1 to '5' at once, so any answer still pending for another department is
                // ignored when it arrives. lvExp5 keeps its previous adapter until department 5's
                // answer is parsed.
                home_categories("5");

                // Outlines this button, then paints the other four white, so after the tap exactly
                // one of buttons one to five carries the stroke drawable.
                five.setBackgroundResource(R.drawable.strokeforcategory);
                if (check == true) {
                    one.setBackgroundColor(Color.parseColor("#ffffff"));
                    two.setBackgroundColor(Color.parseColor("#ffffff"));
                    three.setBackgroundColor(Color.parseColor("#ffffff"));
                    four.setBackgroundColor(Color.parseColor("#ffffff"));

                }
            }
        });
    }

    /**
     * Wires button four to department 4 in lvExp4 through electronics_categories. Here the button
     * is outlined before the load starts. The order does not matter, because the loader returns
     * before any answer is handled.
     */
    private void fourth() {
        four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandableListView.setVisibility(View.GONE);
                expandableListView2.setVisibility(View.GONE);
                expandableListView5.setVisibility(View.GONE);
                expandableListView4.setVisibility(View.VISIBLE);
                expandableListView3.setVisibility(View.GONE);
                four.setBackgroundResource(R.drawable.strokeforcategory);
                electronics_categories("4");
                check = true;

                if (check == true) {
                    one.setBackgroundColor(Color.parseColor("#ffffff"));
                    two.setBackgroundColor(Color.parseColor("#ffffff"));
                    three.setBackgroundColor(Color.parseColor("#ffffff"));
                    five.setBackgroundColor(Color.parseColor("#ffffff"));
                }
            }
        });
    }

    /**
     * Wires button three to department 3 in lvExp3 through kids_categories.
     */
    private void third() {
        three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check = true;
                expandableListView.setVisibility(View.GONE);
                expandableListView2.setVisibility(View.GONE);
                expandableListView5.setVisibility(View.GONE);
                expandableListView4.setVisibility(View.GONE);
                expandableListView3.setVisibility(View.VISIBLE);
                three.setBackgroundResource(R.drawable.strokeforcategory);
                kids_categories("3");
                if (check == true) {
                    one.setBackgroundColor(Color.parseColor("#ffffff"));
                    two.setBackgroundColor(Color.parseColor("#ffffff"));
                    four.setBackgroundColor(Color.parseColor("#ffffff"));
                    five.setBackgroundColor(Color.parseColor("#ffffff"));
                }
            }
        });
    }

    /**
     * Wires button two to department 2 in lvExp2 through women_categories.
     */
    private void second() {
        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                two.setBackgroundResource(R.drawable.strokeforcategory);
                expandableListView.setVisibility(View.GONE);
                expandableListView2.setVisibility(View.VISIBLE);
                expandableListView5.setVisibility(View.GONE);
                expandableListView4.setVisibility(View.GONE);
                expandableListView3.setVisibility(View.GONE);
                women_categories("2");
                check = true;
                if (check == true) {
                    one.setBackgroundColor(Color.parseColor("#ffffff"));
                    three.setBackgroundColor(Color.parseColor("#ffffff"));
                    four.setBackgroundColor(Color.parseColor("#ffffff"));
                    five.setBackgroundColor(Color.parseColor("#ffffff"));
                }
            }
        });
    }

    /**
     * Wires button one to department 1 through all_categories, the same loader onCreate uses. That
     * loader always targets lvExp, so tapping one refills the list shown on entry.
     */
    private void first() {
        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                one.setBackgroundResource(R.drawable.strokeforcategory);
                expandableListView5.setVisibility(View.GONE);
                expandableListView4.setVisibility(View.GONE);
                expandableListView3.setVisibility(View.GONE);
                expandableListView.setVisibility(View.VISIBLE);
                expandableListView2.setVisibility(View.GONE);
                // Worked example: entered with message 'c', lvExp already holds department 3.
                // Tapping one requests department 1, and its answer replaces lvExp's adapter with
                // department 1's categories.
                all_categories("1");
                check = true;
                if (check == true) {
                    two.setBackgroundColor(Color.parseColor("#ffffff"));
                    three.setBackgroundColor(Color.parseColor("#ffffff"));
                    four.setBackgroundColor(Color.parseColor("#ffffff"));
                    five.setBackgroundColor(Color.parseColor("#ffffff"));

                }
            }
        });
    }

    /**
     * Fetches the whole catalog and fills lvExp with the given department's categories as groups
     * and their sub-categories as children. The call returns right after queuing the request, and
     * the parsing happens later in onResponse.
     */
    public void all_categories(final String department) {
        // Only the latest load (d1) fills the lists and maps the five loads share, and only once
        // its answer arrives, so an earlier answer or a tap meanwhile finds them whole.
        d1 = department;

        // Every loader sends this same GET with no body and no department parameter. The server
        // returns all departments, and the department filter is applied here on the client.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.GET,
                "http://catalog.example/app/all_category.php",
                null,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("Responseallcategories", String.valueOf(response.toString()));
                        // Worked example: tap two (d1 '2') and then three (d1 '3') before either
                        // answer arrives. The answer for '2' fails this test and touches no field.
                        // The check compares department strings only, so all_categories('2') from
                        // onCreate and women_categories('2') both pass it.
                        if (!department.equals(d1)) {
                            return;
                        }

                        // The three arrays are read before any field is reset. A response lacking
                        // res1, res2 or res3 therefore throws into the catch while every shared
                        // field and adapter still holds the previous department's data.
                        try {
                            JSONArray contacts1 = response.getJSONArray("res1");
                            JSONArray contacts2 = response.getJSONArray("res2");
                            JSONArray contacts3 = response.getJSONArray("res3");
                            // From here on the shared fields get fresh empty collections. A list
                            // whose adapter was built from the old maps keeps showing them, but
                            // its click handler reads these new fields.
                            Cagname1 = new ArrayList<String>();
                            Cagid = new ArrayList<String>();
                            storestring = new ArrayList<String>();
                            Cagname3 = new ArrayList<>();
                            listDataChild = new HashMap<String, List<String>>();
                            listDataChild_forcat_id = new HashMap<String, List<String>>();
                            Log.d("res1", String.valueOf(contacts1.toString()));

                            Dname = new ArrayList<>();
                            for (int j = 0; j < contacts1.length(); j++) {
                                JSONObject jsonObject5 = (JSONObject) contacts1.get(j);
                                Log.d("jsonres4", String.valueOf(jsonObject5.getString("department_name")));
                                String Cagname10 = jsonObject5.getString("department_name");
                                String[] Cagname11 = Cagname10.split(",");
                                Dname.add(String.valueOf(Cagname11));

                                Log.d("jsonresDname", String.valueOf(Dname));
                            }
                            Cagname4 = new ArrayList<>();
                            Cagname5 = new ArrayList<>();
                            // Collect names and ids of the categories that belong to the department
                            for (int j = 0; j < contacts2.length(); j++) {
                                JSONObject jsonObject5 = (JSONObject) contacts2.get(j);
                                String Cagname10 = jsonObject5.getString("department_id");
                                Log.d("jsontogother", String.valueOf(Cagname10));
                                // Matching uses exact string equality of department_id with the
                                // requested department, so '2' matches only '2' and not ' 2' or
                                // '02'.
                                if (Cagname10.equals(department)) {
                                    String jsoncatid = jsonObject5.getString("category_id");
                                    String jsoncatname = jsonObject5.getString("category_name");
                                    String[] catname = jsoncatname.split(",");
                                    String[] cid = jsoncatid.split(",");
                                    List<String> new_s = Arrays.asList(catname);
                                    List<String> cid1 = Arrays.asList(cid);
                                    // Splitting on commas, printing the list and stripping the
                                    // brackets rejoins the pieces with ', '. Worked example:
                                    // 'Shirts,Tees' becomes 'Shirts, Tees', and 'Bags' passes
                                    // through unchanged. Any '[' or ']' inside a name is removed
                                    // as well, so 'Bags [new]' becomes 'Bags new'.
                                    String cid2= cid1.toString().replace("[", "").replace("]", "");
                                    String new_s1 = new_s.toString().replace("[", "").replace("]", "");
                                    // Name and id are appended together, which keeps Cagname1 and
                                    // Cagname3 aligned by index for the join below.
                                    Cagname1.add(new_s1);
                                    Cagname3.add(cid2);
                                }
                                Log.d("Cagnameid", String.valueOf(Cagname3));
                                Log.d("sCagname", String.valueOf(Cagname1));
                            }

                            // Attach the sub-categories of each category and rebuild the list
                            for (int i = 0; i < Cagname3.size(); i++) {
                                // Each category gets a fresh list, so its children stay separate
                                // from other categories. This same list object is what goes into
                                // both maps below.
                                Cagname2 = new ArrayList<String>();
                                Cagname2_forsubCid = new ArrayList<String>();


                                // Scans every res3 row for each category, so the work is
                                // categories times rows. For example, 6 categories against 40 rows
                                // means 240 comparisons.
                                for (int j = 0; j < contacts3.length(); j++) {
                                    Log.d("jsonreslength", String.valueOf(contacts3.length()));
                                    JSONObject jsonObject5 = (JSONObject) contacts3.get(j);
                                    // The row's department_id is read but not used. The join
                                    // relies only on category_id.
                                    String Cagname10 = jsonObject5.getString("department_id");
                                    String jsoncatid = jsonObject5.getString("category_id");
                                    // Compares the raw res3 category_id with the rewritten id from
                                    // res2. An id with no comma, such as '14', is identical in
                                    // both forms, so the row matches.
                                    if (jsoncatid.equals(Cagname3.get(i))) {
                                        String jsonsubcatname = jsonObject5.getString("sub_category_name");
                                        String jsonsubcatid = jsonObject5.getString("sub_category_id");
                                        String[] subcatname = jsonsubcatname.split(",");
                                        String[] cid1 = jsonsubcatid.split(",");
                                        List<String> new_s = Arrays.asList(subcatname);
                                        List<String> cid2 = Arrays.asList(cid1);
                                        String cid12= cid2.toString().replace("[", "").replace("]", "");
                                        // Uses the same comma-to-', ' rewrite as category names.
                                        // For example, sub_category_name 'Jeans,Chinos' yields the
                                        // single child 'Jeans, Chinos'.
                                        String new_s1 = new_s.toString().replace("[", "").replace("]", "");
                                        Log.d("jsonresCagname", String.valueOf(new_s1));
                                        // Each matching row adds exactly one child string, so a
                                        // category with three matching rows gets three children in
                                        // res3 row order.
                                        Cagname2.add(new_s1);
                                        Cagname2_forsubCid.add(cid12);
                                        Log.d("ResponseCagname5", String.valueOf(Cagname2));
                                        // The maps are written only when a row matches, so a
                                        // category with no sub-category rows never becomes a
                                        // group. Putting the same key and list again on later
                                        // matches keeps the binding while the list grows. Two
                                        // categories with the same name share one key, and the
                                        // later category's list wins.
                                        listDataChild.put(Cagname1.get(i), Cagname2);
                                        listDataChild_forcat_id.put(Cagname3.get(i), Cagname2);
                                        Log.d("ResponseCagname6", String.valueOf(listDataChild));
                                        Log.d("ResponseCagname7", String.valueOf(listDataChild_forcat_id));


                                        // Group order comes from HashMap key iteration, not from
                                        // res2 order, so groups may appear in any order. The click
                                        // handler uses this same list, so each group position
                                        // still maps to the title shown there.
                                        expandableListTitle = new ArrayList<String>(listDataChild.keySet());
                                        expandableListTitle_forcat_id = new ArrayList<String>(listDataChild_forcat_id.keySet());
                                        // The adapter is rebuilt and reinstalled after every
                                        // matching row, and only the one built after the last
                                        // match holds all groups. If no row matches at all,
                                        // setAdapter is never called and lvExp keeps what it
                                        // showed before.
                                        expandableListAdapter = new CustomExpandableListAdapter(getApplicationContext(), expandableListTitle,
                                                listDataChild);
                                        Log.d("new", String.valueOf(expandableListTitle_forcat_id));
                                        Log.d("new2", String.valueOf(listDataChild));
                                        // setAdapter gives the list a fresh expansion state, so a
                                        // group that was open before a refresh is closed
                                        // afterwards.
                                        expandableListView.setAdapter(expandableListAdapter);
                                        // The expand and collapse handlers on lvExp do nothing, so
                                        // several groups can be open at once here, unlike in
                                        // lvExp4 and lvExp5.
                                        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

                                            @Override
                                            public void onGroupExpand(int groupPosition) {
                                            }
                                        });

                                        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

                                            @Override
                                            public void onGroupCollapse(int groupPosition) {

                                            }
                                        });

                                        // The handler is registered again at every rebuild. Each
                                        // registration replaces the previous one, so only one
                                        // handler is active at a time.
                                        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

                                            @Override
                                            public boolean onChildClick(ExpandableListView parent, View v,
                                                                        int groupPosition, int childPosition, long id) {
                                                // Reads the shared fields at tap time rather than
                                                // the adapter's own data. The d1 guard keeps these
                                                // fields in step with the most recently filled list,
                                                // which is the one its button made visible.
                                                String parenttext = expandableListTitle.get(groupPosition);
                                                // Looks up the child through the group title, so the
                                                // title list and the map must come from the same
                                                // rebuild.
                                                String childtext = listDataChild.get(expandableListTitle.get(groupPosition)).get(childPosition);

                                                // Passes the product screen the department number,
                                                // the category name as displayed (commas rejoined
                                                // with ', ') and the chosen sub-category string.
                                                // Every loader on this screen sets 'mess2' to 'b'.
                                                Intent intent = new Intent(categoryND.this, allproductsuperdeal.class);
                                                intent.putExtra("mess2", "b");
                                                intent.putExtra("depart", department);
                                                intent.putExtra("parentname", parenttext);
                                                intent.putExtra("childname", childtext);
                                                startActivity(intent);

                                                // Returning false leaves the click unconsumed.
                                                return false;
                                            }
                                        });
                                    }
                                }
                            }
                            Log.d("newout", String.valueOf(expandableListTitle_forcat_id));


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                , new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // String.valueOf turns a null error message into the text 'null', so the log and
                // the toast always get a string. The lists are left untouched on failure.
                Log.d("ResponseError", String.valueOf(error.getMessage()));

                Toast.makeText(getApplicationContext(), String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();

            }
        });
        // Queues the request on the shared queue held by VolleySingleton. The method returns at
        // once, and Volley delivers the response later on the main thread, so the parsing never
        // runs alongside a tap.
        VolleySingleton.getInstance(this).

                addToRequestQueue(jsonObjectRequest);
    }
    /**
     * Runs the same fetch and parse as all_categories but installs the result on lvExp2, which
     * button two shows. Its expand and collapse handlers are empty, so groups open independently.
     */
    public void women_categories(final String department) {
        d1 = department;

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.GET,
                "http://catalog.example/app/all_category.php",
                null,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("Responseallcategories", String.valueOf(response.toString()));
                        // Worked example: tap two and then quickly tap one. d1 becomes '1', so
                        // this answer for '2' returns here. lvExp2 keeps its old adapter while
                        // all_categories fills lvExp.
                        if (!department.equals(d1)) {
                            return;
                        }

                        // Any JSONException from here on lands in the catch below and is only
                        // printed. No toast and no retry follow.
                        try {
                            JSONArray contacts1 = response.getJSONArray("res1");
                            JSONArray contacts2 = response.getJSONArray("res2");
                            JSONArray contacts3 = response.getJSONArray("res3");
                            // Once these collections are reset, the previous department's category
                            // names no longer back any click, even on lists that still display
                            // them.
                            Cagname1 = new ArrayList<String>();
                            Cagid = new ArrayList<String>();
                            storestring = new ArrayList<String>();
                            Cagname3 = new ArrayList<>();
                            listDataChild = new HashMap<String, List<String>>();
                            listDataChild_forcat_id = new HashMap<String, List<String>>();
                            Log.d("res1", String.valueOf(contacts1.toString()));

                            Dname = new ArrayList<>();
                            for (int j = 0; j < contacts1.length(); j++) {
                                JSONObject jsonObject5 = (JSONObject) contacts1.get(j);
                                Log.d("jsonres4", String.valueOf(jsonObject5.getString("department_name")));
                                String Cagname10 = jsonObject5.getString("department_name");
                                String[] Cagname11 = Cagname10.split(",");
                                Dname.add(String.valueOf(Cagname11));
                                Log.d("jsonresDname", String.valueOf(Dname));
                            }
                            Cagname4 = new ArrayList<>();
                            Cagname5 = new ArrayList<>();
                            // Keeps only this department's res2 rows. For department '2', a row
                            // with department_id '3' is skipped but still logged, since the log
                            // lines sit outside the test.
                            for (int j = 0; j < contacts2.length(); j++) {
                                JSONObject jsonObject5 = (JSONObject) contacts2.get(j);
                                String Cagname10 = jsonObject5.getString("department_id");
                                Log.d("jsontogother", String.valueOf(Cagname10));
                                if (Cagname10.equals(department)) {
                                    String jsoncatid = jsonObject5.getString("category_id");
                                    String jsoncatname = jsonObject5.getString("category_name");
                                    String[] catname = jsoncatname.split(",");
                                    String[] cid = jsoncatid.split(",");

                                    List<String> new_s = Arrays.asList(catname);
                                    List<String> cid1 = Arrays.asList(cid);
                                    // Ids go through the same rewrite as names: '7' stays '7',
                                    // while a comma list '7,8' becomes '7, 8'.
                                    String cid2= cid1.toString().replace("[", "").replace("]", "");
                                    String new_s1 = new_s.toString().replace("[", "").replace("]", "");
                                    Cagname1.add(new_s1);

                                    Cagname3.add(cid2);
                                }
                                Log.d("Cagnameid", String.valueOf(Cagname3));
                                Log.d("sCagname", String.valueOf(Cagname1));
                            }
                            // The join loop. For each index i, Cagname1.get(i) is the group title
                            // and Cagname3.get(i) is the id matched against res3.
                            for (int i = 0; i < Cagname3.size(); i++) {
                                Cagname2 = new ArrayList<String>();
                                Cagname2_forsubCid = new ArrayList<String>();
                                for (int j = 0; j < contacts3.length(); j++) {
                                    Log.d("jsonreslength", String.valueOf(contacts3.length()));
                                    JSONObject jsonObject5 = (JSONObject) contacts3.get(j);
                                    String Cagname10 = jsonObject5.getString("department_id");
                                    String jsoncatid = jsonObject5.getString("category_id");
                                    // res3 rows are visited in their server order, so the children
                                    // of a category appear in the order the server lists them.
                                    if (jsoncatid.equals(Cagname3.get(i))) {
                                        String jsonsubcatname = jsonObject5.getString("sub_category_name");
                                        String jsonsubcatid = jsonObject5.getString("sub_category_id");
                                        String[] subcatname = jsonsubcatname.split(",");
                                        String[] cid1 = jsonsubcatid.split(",");
                                        List<String> new_s = Arrays.asList(subcatname);
                                        List<String> cid2 = Arrays.asList(cid1);
                                        String cid12= cid2.toString().replace("[", "").replace("]", "");
                                        String new_s1 = new_s.toString().replace("[", "").replace("]", "");
                                        Log.d("jsonresCagname", String.valueOf(new_s1));
                                        Cagname2.add(new_s1);
                                        Cagname2_forsubCid.add(cid12);
                                        Log.d("ResponseCagname5", String.valueOf(Cagname2));
                                        // Both maps receive the same Cagname2 object, so a child
                                        // added through one shows up through the other.
                                        listDataChild.put(Cagname1.get(i), Cagname2);
                                        listDataChild_forcat_id.put(Cagname3.get(i), Cagname2);
                                        Log.d("ResponseCagname6", String.valueOf(listDataChild));
                                        Log.d("ResponseCagname7", String.valueOf(listDataChild_forcat_id));
                                        // The titles are copied from the key set at every match.
                                        // After the loop they hold every category that got at
                                        // least one child.
                                        expandableListTitle = new ArrayList<String>(listDataChild.keySet());
                                        expandableListTitle_forcat_id = new ArrayList<String>(listDataChild_forcat_id.keySet());
                                        expandableListAdapter = new CustomExpandableListAdapter(getApplicationContext(), expandableListTitle, listDataChild);
                                        Log.d("new", String.valueOf(expandableListTitle_forcat_id));
                                        Log.d("new2", String.valueOf(listDataChild));
                                        // Installs the result on lvExp2 only. lvExp and the other
                                        // lists keep their own adapters.
                                        expandableListView2.setAdapter(expandableListAdapter);
                                        expandableListView2.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                                            @Override
                                            public void onGroupExpand(int groupPosition) {
                                            }
                                        });

                                        expandableListView2.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

                                            @Override
                                            public void onGroupCollapse(int groupPosition) {

                                            }
                                        });
                                        // Child taps on lvExp2 report department '2', the only
                                        // value button two passes to this loader.
                                        expandableListView2.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                                            @Override
                                            public boolean onChildClick(ExpandableListView parent, View v,
                                                                        int groupPosition, int childPosition, long id) {
                                                // groupPosition indexes expandableListTitle. For
                                                // example, with titles [Tops, Dresses], tapping the
                                                // second group's first child reads
                                                // listDataChild.get('Dresses').get(0).
                                                String parenttext = expandableListTitle.get(groupPosition);
                                                String childtext = listDataChild.get(expandableListTitle.get(groupPosition)).get(childPosition);
                                                Intent intent = new Intent(categoryND.this, allproductsuperdeal.class);
                                                intent.putExtra("mess2", "b");
                                                intent.putExtra("depart", department);
                                                intent.putExtra("parentname", parenttext);
                                                intent.putExtra("childname", childtext);
                                                startActivity(intent);

                                                // The click stays unconsumed.
                                                return false;
                                            }
                                        });
                                    }
                                }
                            }
                            Log.d("newout", String.valueOf(expandableListTitle_forcat_id));
                        } catch (JSONException e) {
                            // Parse errors go only to the stack trace. The user sees no message,
                            // unlike the network errors handled below.
                            e.printStackTrace();
                        }
                    }
                }

                , new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // Network and HTTP failures end here. Nothing in this activity retries, so the
                // user must tap the button again to reload.
                Log.d("ResponseError", String.valueOf(error.getMessage()));

                Toast.makeText(getApplicationContext(), String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();

            }
        });
        // Returns before any answer arrives. d1 is already '2' by now, which is what makes older
        // pending answers drop out.
        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }
    /**
     * Runs the same fetch and parse as the other loaders and installs the result on lvExp4. It
     * also adds an expand handler that keeps at most one group open.
     */
    public void electronics_categories(final String department) {
        d1 = department;

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.GET,
                "http://catalog.example/app/all_category.php",
                null,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("Responseallcategories", String.valueOf(response.toString()));
                        // Only the department string is checked. After two taps on button four,
                        // both answers for '4' are accepted and rebuild lvExp4 in turn.
                        if (!department.equals(d1)) {
                            return;
                        }

                        try {
                            JSONArray contacts1 = response.getJSONArray("res1");
                            JSONArray contacts2 = response.getJSONArray("res2");
                            JSONArray contacts3 = response.getJSONArray("res3");
                            Cagname1 = new ArrayList<String>();
                            Cagid = new ArrayList<String>();
                            storestring = new ArrayList<String>();
                            Cagname3 = new ArrayList<>();
                            listDataChild = new HashMap<String, List<String>>();
                            listDataChild_forcat_id = new HashMap<String, List<String>>();
                            Log.d("res1", String.valueOf(contacts1.toString()));

                            Dname = new ArrayList<>();
                            for (int j = 0; j < contacts1.length(); j++) {
                                JSONObject jsonObject5 = (JSONObject) contacts1.get(j);
                                Log.d("jsonres4", String.valueOf(jsonObject5.getString("department_name")));
                                String Cagname10 = jsonObject5.getString("department_name");
                                String[] Cagname11 = Cagname10.split(",");
                                Dname.add(String.valueOf(Cagname11));
                                Log.d("jsonresDname", String.valueOf(Dname));
                            }
                            Cagname4 = new ArrayList<>();
                            Cagname5 = new ArrayList<>();
                            // Worked example: with res2 rows (dept '4', id '20', 'Phones') and
                            // (dept '5', id '21', 'Sofas'), a request for '4' leaves Cagname1 as
                            // [Phones] and Cagname3 as [20].
                            for (int j = 0; j < contacts2.length(); j++) {
                                JSONObject jsonObject5 = (JSONObject) contacts2.get(j);
                                String Cagname10 = jsonObject5.getString("department_id");
                                Log.d("jsontogother", String.valueOf(Cagname10));
                                if (Cagname10.equals(department)) {
                                    String jsoncatid = jsonObject5.getString("category_id");
                                    String jsoncatname = jsonObject5.getString("category_name");
                                    String[] catname = jsoncatname.split(",");
                                    String[] cid = jsoncatid.split(",");

                                    List<String> new_s = Arrays.asList(catname);
                                    List<String> cid1 = Arrays.asList(cid);
                                    String cid2= cid1.toString().replace("[", "").replace("]", "");
                                    String new_s1 = new_s.toString().replace("[", "").replace("]", "");
                                    Cagname1.add(new_s1);

                                    Cagname3.add(cid2);
                                }
                                Log.d("Cagnameid", String.valueOf(Cagname3));
                                Log.d("sCagname", String.valueOf(Cagname1));
                            }
                            // For each kept category, collects the res3 rows with the same
                            // category_id. Continuing the example, a res3 row (category_id '20',
                            // sub_category_name 'Cases') makes 'Cases' a child of 'Phones'.
                            for (int i = 0; i < Cagname3.size(); i++) {
                                Cagname2 = new ArrayList<String>();
                                Cagname2_forsubCid = new ArrayList<String>();
                                for (int j = 0; j < contacts3.length(); j++) {
                                    Log.d("jsonreslength", String.valueOf(contacts3.length()));
                                    JSONObject jsonObject5 = (JSONObject) contacts3.get(j);
                                    String Cagname10 = jsonObject5.getString("department_id");
                                    String jsoncatid = jsonObject5.getString("category_id");
                                    if (jsoncatid.equals(Cagname3.get(i))) {
                                        String jsonsubcatname = jsonObject5.getString("sub_category_name");
                                        String jsonsubcatid = jsonObject5.getString("sub_category_id");
                                        String[] subcatname = jsonsubcatname.split(",");
                                        String[] cid1 = jsonsubcatid.split(",");
                                        List<String> new_s = Arrays.asList(subcatname);
                                        List<String> cid2 = Arrays.asList(cid1);
                                        String cid12= cid2.toString().replace("[", "").replace("]", "");
                                        String new_s1 = new_s.toString().replace("[", "").replace("]", "");
                                        Log.d("jsonresCagname", String.valueOf(new_s1));
                                        Cagname2.add(new_s1);
                                        Cagname2_forsubCid.add(cid12);
                                        Log.d("ResponseCagname5", String.valueOf(Cagname2));
                                        // In that example listDataChild ends as {Phones=[Cases]},
                                        // and the next line makes expandableListTitle [Phones].
                                        listDataChild.put(Cagname1.get(i), Cagname2);
                                        listDataChild_forcat_id.put(Cagname3.get(i), Cagname2);
                                        Log.d("ResponseCagname6", String.valueOf(listDataChild));
                                        Log.d("ResponseCagname7", String.valueOf(listDataChild_forcat_id));
                                        expandableListTitle = new ArrayList<String>(listDataChild.keySet());
                                        expandableListTitle_forcat_id = new ArrayList<String>(listDataChild_forcat_id.keySet());
                                        expandableListAdapter = new CustomExpandableListAdapter(getApplicationContext(), expandableListTitle, listDataChild);
                                        Log.d("new", String.valueOf(expandableListTitle_forcat_id));
                                        Log.d("new2", String.valueOf(listDataChild));
                                        // lvExp4's adapter is replaced at every match, and each
                                        // setAdapter closes any groups the user had open.
                                        expandableListView4.setAdapter(expandableListAdapter);
                                        // Keep only one group expanded at a time
                                        expandableListView4.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                                            @Override
                                            public void onGroupExpand(int groupPosition) {
                                                // Worked example: open group 2, and the field
                                                // becomes 2. Then open group 0: 0 differs from 2, so
                                                // group 2 is collapsed and the field becomes 0. The
                                                // first expansion, with the field at -1, collapses
                                                // nothing.
                                                if (lastExpandedPosition != -1
                                                        && groupPosition != lastExpandedPosition) {
                                                    expandableListView4.collapseGroup(lastExpandedPosition);
                                                }
                                                // This field is shared with lvExp5's handler, so the
                                                // position recorded here is also what lvExp5
                                                // compares against.
                                                lastExpandedPosition = groupPosition;
                                            }
                                        });

                                        // Collapsing does not reset lastExpandedPosition. The next
                                        // expansion of a different group calls collapseGroup on
                                        // the recorded position whether or not that group is still
                                        // open.
                                        expandableListView4.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

                                            @Override
                                            public void onGroupCollapse(int groupPosition) {

                                            }
                                        });
                                        expandableListView4.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                                            @Override
                                            public boolean onChildClick(ExpandableListView parent, View v,
                                                                        int groupPosition, int childPosition, long id) {
                                                // Titles and children come from the shared fields,
                                                // which for department 4 hold what the last accepted
                                                // answer built.
                                                String parenttext = expandableListTitle.get(groupPosition);
                                                String childtext = listDataChild.get(expandableListTitle.get(groupPosition)).get(childPosition);
                                                Intent intent = new Intent(categoryND.this, allproductsuperdeal.class);
                                                intent.putExtra("mess2", "b");
                                                // depart carries '4', the department this loader was
                                                // called with, not the value d1 holds at tap time.
                                                intent.putExtra("depart", department);
                                                intent.putExtra("parentname", parenttext);
                                                intent.putExtra("childname", childtext);
                                                startActivity(intent);

                                                // The click stays unconsumed.
                                                return false;
                                            }
                                        });
                                    }
                                }
                            }
                            Log.d("newout", String.valueOf(expandableListTitle_forcat_id));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                , new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                Log.d("ResponseError", String.valueOf(error.getMessage()));

                Toast.makeText(getApplicationContext(), String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();

            }
        });
        // Queues the request and returns. fourth has already made lvExp4 visible, so the list
        // shows its previous content, or nothing, until the answer is parsed.
        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }
    /**
     * Runs the same fetch and parse as the other loaders and feeds lvExp5 for button five, with
     * the same single-open-group handler as lvExp4.
     */
    public void home_categories(final String department) {
        d1 = department;

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.GET,
                "http://catalog.example/app/all_category.php",
                null,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("Responseallcategories", String.valueOf(response.toString()));
                        // Button five calls this with '5'. An answer that arrives after the user
                        // has moved to another department is discarded here.
                        if (!department.equals(d1)) {
                            return;
                        }

                        try {
                            JSONArray contacts1 = response.getJSONArray("res1");
                            JSONArray contacts2 = response.getJSONArray("res2");
                            JSONArray contacts3 = response.getJSONArray("res3");
                            Cagname1 = new ArrayList<String>();
                            Cagid = new ArrayList<String>();
                            storestring = new ArrayList<String>();
                            Cagname3 = new ArrayList<>();
                            listDataChild = new HashMap<String, List<String>>();
                            listDataChild_forcat_id = new HashMap<String, List<String>>();
                            Log.d("res1", String.valueOf(contacts1.toString()));

                            Dname = new ArrayList<>();
                            for (int j = 0; j < contacts1.length(); j++) {
                                JSONObject jsonObject5 = (JSONObject) contacts1.get(j);
                                Log.d("jsonres4", String.valueOf(jsonObject5.getString("department_name")));
                                String Cagname10 = jsonObject5.getString("department_name");
                                String[] Cagname11 = Cagname10.split(",");
                                Dname.add(String.valueOf(Cagname11));

                                Log.d("jsonresDname", String.valueOf(Dname));
                            }
                            Cagname4 = new ArrayList<>();
                            Cagname5 = new ArrayList<>();
                            // Rows whose department_id is '5' are kept. Every row is still
                            // visited, so the loop costs the full res2 length whatever the
                            // department.
                            for (int j = 0; j < contacts2.length(); j++) {
                                JSONObject jsonObject5 = (JSONObject) contacts2.get(j);
                                String Cagname10 = jsonObject5.getString("department_id");
                                Log.d("jsontogother", String.valueOf(Cagname10));
                                if (Cagname10.equals(department)) {
                                    String jsoncatid = jsonObject5.getString("category_id");
                                    String jsoncatname = jsonObject5.getString("category_name");
                                    String[] catname = jsoncatname.split(",");
                                    String[] cid = jsoncatid.split(",");

                                    List<String> new_s = Arrays.asList(catname);
                                    List<String> cid1 = Arrays.asList(cid);
                                    // Example: category_id '31' is stored as '31', and
                                    // category_name 'Kitchen' is stored as 'Kitchen', since
                                    // neither contains a comma.
                                    String cid2= cid1.toString().replace("[", "").replace("]", "");
                                    String new_s1 = new_s.toString().replace("[", "").replace("]", "");
                                    Cagname1.add(new_s1);

                                    Cagname3.add(cid2);
                                }
                                Log.d("Cagnameid", String.valueOf(Cagname3));
                                Log.d("sCagname", String.valueOf(Cagname1));
                            }
                            // When no res2 row matched '5', Cagname3 is empty, this loop does not
                            // run, and lvExp5 keeps whatever adapter it had.
                            for (int i = 0; i < Cagname3.size(); i++) {
                                Cagname2 = new ArrayList<String>();
                                Cagname2_forsubCid = new ArrayList<String>();
                                for (int j = 0; j < contacts3.length(); j++) {
                                    Log.d("jsonreslength", String.valueOf(contacts3.length()));
                                    JSONObject jsonObject5 = (JSONObject) contacts3.get(j);
                                    String Cagname10 = jsonObject5.getString("department_id");
                                    String jsoncatid = jsonObject5.getString("category_id");
                                    if (jsoncatid.equals(Cagname3.get(i))) {
                                        String jsonsubcatname = jsonObject5.getString("sub_category_name");
                                        String jsonsubcatid = jsonObject5.getString("sub_category_id");
                                        String[] subcatname = jsonsubcatname.split(",");
                                        String[] cid1 = jsonsubcatid.split(",");
                                        List<String> new_s = Arrays.asList(subcatname);
                                        List<String> cid2 = Arrays.asList(cid1);
                                        String cid12= cid2.toString().replace("[", "").replace("]", "");
                                        String new_s1 = new_s.toString().replace("[", "").replace("]", "");
                                        Log.d("jsonresCagname", String.valueOf(new_s1));
                                        Cagname2.add(new_s1);
                                        Cagname2_forsubCid.add(cid12);
                                        Log.d("ResponseCagname5", String.valueOf(Cagname2));
                                        listDataChild.put(Cagname1.get(i), Cagname2);
                                        listDataChild_forcat_id.put(Cagname3.get(i), Cagname2);
                                        Log.d("ResponseCagname6", String.valueOf(listDataChild));
                                        Log.d("ResponseCagname7", String.valueOf(listDataChild_forcat_id));
                                        expandableListTitle = new ArrayList<String>(listDataChild.keySet());
                                        expandableListTitle_forcat_id = new ArrayList<String>(listDataChild_forcat_id.keySet());
                                        expandableListAdapter = new CustomExpandableListAdapter(getApplicationContext(), expandableListTitle, listDataChild);
                                        Log.d("new", String.valueOf(expandableListTitle_forcat_id));
                                        Log.d("new2", String.valueOf(listDataChild));
                                        // Only lvExp5 is touched here. Its expand handler below
                                        // shares lastExpandedPosition with lvExp4's.
                                        expandableListView5.setAdapter(expandableListAdapter);
                                        // Keep only one group expanded at a time
                                        expandableListView5.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                                            @Override
                                            public void onGroupExpand(int groupPosition) {
                                                // Example across lists: open group 3 in lvExp4,
                                                // switch to button five, then open group 1 in
                                                // lvExp5. Because 1 differs from 3,
                                                // lvExp5.collapseGroup(3) runs on lvExp5's own group
                                                // at position 3.
                                                if (lastExpandedPosition != -1
                                                        && groupPosition != lastExpandedPosition) {
                                                    expandableListView5.collapseGroup(lastExpandedPosition);
                                                }
                                                lastExpandedPosition = groupPosition;
                                            }
                                        });

                                        expandableListView5.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

                                            @Override
                                            public void onGroupCollapse(int groupPosition) {

                                            }
                                        });

                                        // Child taps on lvExp5 open the product screen with depart
                                        // '5'.
                                        expandableListView5.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                                            @Override
                                            public boolean onChildClick(ExpandableListView parent, View v,
                                                                        int groupPosition, int childPosition, long id) {
                                                String parenttext = expandableListTitle.get(groupPosition);
                                                String childtext = listDataChild.get(expandableListTitle.get(groupPosition)).get(childPosition);
                                                // This activity stays beneath the product screen, so
                                                // pressing back returns here.
                                                Intent intent = new Intent(categoryND.this, allproductsuperdeal.class);
                                                intent.putExtra("mess2", "b");
                                                intent.putExtra("depart", department);
                                                intent.putExtra("parentname", parenttext);
                                                intent.putExtra("childname", childtext);
                                                startActivity(intent);
                                                // The click stays unconsumed.
                                                return false;
                                            }
                                        });
                                    }
                                }
                            }
                            Log.d("newout", String.valueOf(expandableListTitle_forcat_id));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                , new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // A failure leaves d1 at '5', so a late answer for another department is still
                // ignored even though this request failed.
                Log.d("ResponseError", String.valueOf(error.getMessage()));

                Toast.makeText(getApplicationContext(), String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();

            }
        });
        // Queued like the other loaders. Button five has already made lvExp5 visible.
        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }
    /**
     * Runs the same fetch and parse as the other loaders and feeds lvExp3 for button three. Its
     * expand and collapse handlers are empty, like those of lvExp and lvExp2.
     */
    public void kids_categories(final String department) {
        d1 = department;

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.GET,
                "http://catalog.example/app/all_category.php",
                null,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("Responseallcategories", String.valueOf(response.toString()));
                        // Example: onCreate with 'c' sets d1 to '3' through all_categories, and
                        // tapping three then calls this with '3'. Both answers pass the check, one
                        // filling lvExp and this one lvExp3.
                        if (!department.equals(d1)) {
                            return;
                        }

                        try {
                            JSONArray contacts1 = response.getJSONArray("res1");
                            JSONArray contacts2 = response.getJSONArray("res2");
                            JSONArray contacts3 = response.getJSONArray("res3");
                            // From here to the end of the parse, the shared fields describe
                            // department 3 only.
                            Cagname1 = new ArrayList<String>();
                            Cagid = new ArrayList<String>();
                            storestring = new ArrayList<String>();
                            Cagname3 = new ArrayList<>();
                            listDataChild = new HashMap<String, List<String>>();
                            listDataChild_forcat_id = new HashMap<String, List<String>>();
                            Log.d("res1", String.valueOf(contacts1.toString()));

                            Dname = new ArrayList<>();
                            for (int j = 0; j < contacts1.length(); j++) {
                                JSONObject jsonObject5 = (JSONObject) contacts1.get(j);
                                Log.d("jsonres4", String.valueOf(jsonObject5.getString("department_name")));
                                String Cagname10 = jsonObject5.getString("department_name");
                                String[] Cagname11 = Cagname10.split(",");
                                Dname.add(String.valueOf(Cagname11));
                                Log.d("jsonresDname", String.valueOf(Dname));
                            }
                            Cagname4 = new ArrayList<>();
                            Cagname5 = new ArrayList<>();
                            for (int j = 0; j < contacts2.length(); j++) {
                                JSONObject jsonObject5 = (JSONObject) contacts2.get(j);
                                String Cagname10 = jsonObject5.getString("department_id");
                                Log.d("jsontogother", String.valueOf(Cagname10));
                                if (Cagname10.equals(department)) {
                                    String jsoncatid = jsonObject5.getString("category_id");
                                    String jsoncatname = jsonObject5.getString("category_name");
                                    // Example: category_name 'Toys,Games' with category_id '40' is
                                    // stored as title 'Toys, Games' and id '40'.
                                    String[] catname = jsoncatname.split(",");
                                    String[] cid = jsoncatid.split(",");
                                    List<String> new_s = Arrays.asList(catname);
                                    List<String> cid1 = Arrays.asList(cid);
                                    String cid2= cid1.toString().replace("[", "").replace("]", "");
                                    String new_s1 = new_s.toString().replace("[", "").replace("]", "");
                                    Cagname1.add(new_s1);

                                    Cagname3.add(cid2);
                                }
                                Log.d("Cagnameid", String.valueOf(Cagname3));
                                Log.d("sCagname", String.valueOf(Cagname1));
                            }
                            // Categories are joined in the order res2 lists them, but the groups
                            // on screen follow HashMap key order.
                            for (int i = 0; i < Cagname3.size(); i++) {
                                Cagname2 = new ArrayList<String>();
                                Cagname2_forsubCid = new ArrayList<String>();
                                for (int j = 0; j < contacts3.length(); j++) {
                                    Log.d("jsonreslength", String.valueOf(contacts3.length()));
                                    JSONObject jsonObject5 = (JSONObject) contacts3.get(j);
                                    String Cagname10 = jsonObject5.getString("department_id");
                                    String jsoncatid = jsonObject5.getString("category_id");
                                    // A res3 row with category_id '40' and sub_category_name
                                    // 'Puzzles' makes 'Puzzles' a child of 'Toys, Games'.
                                    if (jsoncatid.equals(Cagname3.get(i))) {
                                        String jsonsubcatname = jsonObject5.getString("sub_category_name");
                                        String jsonsubcatid = jsonObject5.getString("sub_category_id");
                                        String[] subcatname = jsonsubcatname.split(",");
                                        String[] cid1 = jsonsubcatid.split(",");
                                        List<String> new_s = Arrays.asList(subcatname);
                                        List<String> cid2 = Arrays.asList(cid1);
                                        String cid12= cid2.toString().replace("[", "").replace("]", "");
                                        String new_s1 = new_s.toString().replace("[", "").replace("]", "");
                                        Log.d("jsonresCagname", String.valueOf(new_s1));
                                        Cagname2.add(new_s1);
                                        Cagname2_forsubCid.add(cid12);
                                        Log.d("ResponseCagname5", String.valueOf(Cagname2));
                                        // A second matching row for '40' appends to the same
                                        // Cagname2 list, so 'Toys, Games' then has two children
                                        // while the map entry stays the same object.
                                        listDataChild.put(Cagname1.get(i), Cagname2);
                                        listDataChild_forcat_id.put(Cagname3.get(i), Cagname2);
                                        Log.d("ResponseCagname6", String.valueOf(listDataChild));
                                        Log.d("ResponseCagname7", String.valueOf(listDataChild_forcat_id));
                                        expandableListTitle = new ArrayList<String>(listDataChild.keySet());
                                        expandableListTitle_forcat_id = new ArrayList<String>(listDataChild_forcat_id.keySet());
                                        expandableListAdapter = new CustomExpandableListAdapter(getApplicationContext(), expandableListTitle, listDataChild);
                                        Log.d("new", String.valueOf(expandableListTitle_forcat_id));
                                        Log.d("new2", String.valueOf(listDataChild));
                                        // Each setAdapter hands lvExp3 a new adapter built from
                                        // the maps as they stand, so the adapters set in between
                                        // show fewer groups than the final one.
                                        expandableListView3.setAdapter(expandableListAdapter);
                                        expandableListView3.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                                            @Override
                                            public void onGroupExpand(int groupPosition) {

                                            }
                                        });

                                        expandableListView3.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

                                            @Override
                                            public void onGroupCollapse(int groupPosition) {

                                            }
                                        });

                                        expandableListView3.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                                            @Override
                                            public boolean onChildClick(ExpandableListView parent, View v,
                                                                        int groupPosition, int childPosition, long id) {
                                                // Worked example: with 'Toys, Games' as one group,
                                                // tapping its child 0 sends parentname 'Toys,
                                                // Games', childname 'Puzzles' and depart '3'.
                                                String parenttext = expandableListTitle.get(groupPosition);
                                                String childtext = listDataChild.get(expandableListTitle.get(groupPosition)).get(childPosition);
                                                Intent intent = new Intent(categoryND.this, allproductsuperdeal.class);
                                                intent.putExtra("mess2", "b");
                                                intent.putExtra("depart", department);
                                                intent.putExtra("parentname", parenttext);
                                                intent.putExtra("childname", childtext);
                                                startActivity(intent);
                                                // The click stays unconsumed.
                                                return false;
                                            }
                                        });
                                    }
                                }
                            }
                            Log.d("newout", String.valueOf(expandableListTitle_forcat_id));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                , new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                Log.d("ResponseError", String.valueOf(error.getMessage()));

                Toast.makeText(getApplicationContext(), String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();

            }
        });
        // Queued like the other loaders. Button three has already made lvExp3 visible, so the list
        // shows its previous content until the answer is parsed.
        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }
}
