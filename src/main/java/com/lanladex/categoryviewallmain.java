/*
 * Shows a store's categories for one of five departments at a time, each department in its own
 * expandable list, and opens a product listing when a sub-category row is tapped. Five department
 * buttons each hide four lists, show the fifth, restyle the buttons and call one of five loaders
 * with a department id from "1" to "5". Department "1" is loaded into the first list at start.
 * Each loader fetches the same JSON with Volley, keeps the categories of its department, attaches
 * their sub-categories and installs a new adapter on its own list. The field d1 holds the most
 * recently requested department, and an answer for any other department is dropped unread. A
 * bottom bar, shown only when the launching Intent carries a "bottom" extra, links to the
 * dashboard, this screen, the wishlist and the account screen.
 */
package com.lanladex;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.Response;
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
 * All five loaders write the same category lists, maps, titles and adapter fields, so after any
 * applied response these fields describe the department that response was for.
 */
public class categoryviewallmain extends AppCompatActivity {
    /**
     * Only one to five are looked up and wired in onCreate; each picks a department id and the
     * list that shows it.
     */
    Button one, two, three, four, five, six, seven, eight, nine, ten;
    /**
     * One list per department button: expandableListView for one and "1", then 2, 3, 4 and 5 for
     * buttons two to five. Each tap makes exactly one of them visible and leaves the other four
     * with whatever adapter they last had.
     */
    ExpandableListView expandableListView, expandableListView2, expandableListView3, expandableListView4, expandableListView5;
    /**
     * Rebuilt by a loader on every matching sub-category row; the last instance built is the one
     * left on the target list.
     */
    android.widget.ExpandableListAdapter expandableListAdapter;
    /**
     * Group titles taken from listDataChild's key set, so they follow HashMap order rather than
     * the order of the response. Child clicks index it by group position.
     */
    List<String> expandableListTitle;
    /**
     * Category ids taken from listDataChild_forcat_id's key set; in this class they are only
     * logged.
     */
    List<String> expandableListTitle_forcat_id;
    /**
     * listDataChild maps a category name to its list of sub-category strings, and
     * listDataChild_forcat_id maps the category id to that same list object. Both maps are
     * replaced with new empty ones at the start of each applied response.
     */
    HashMap<String, List<String>> listDataChild, listDataChild_forcat_id;
    /**
     * Working lists the loaders rebuild per response. Cagname1 holds category names and Cagname3
     * their ids at matching indexes; Cagname2 and Cagname2_forsubCid hold the sub-category names
     * and ids of the category being scanned.
     */
    ArrayList<String> Dname, Cagname1, Cagname2, Cagname3, Cagname4, Cagname5, Cagid, storestring, subCagname1, Cagname2_forsubCid;
    /**
     * Department id of the latest loader call. It is set before that request is queued and
     * compared with each answer's own id when it arrives.
     */
    String d1;
    LinearLayout relativeLayout1;
    View test1View;
    /**
     * Every tap handler sets this to true before testing it, so the reset of the other four
     * buttons runs on each tap.
     */
    boolean check = false;
    ImageView backbutton;
    private ArrayList<Group> ExpListItems;
    private ExpandListAdapter ExpAdapter;
    private ExpandableListView ExpandList;
    //bottomnavigation
    TextView tvHome, tvcategory, tvmywishlist, tvmyaccount, tvoffer;
    ImageView ivHome, ivcategory, ivmywishlist, ivmyaccount, ivoffer;
    /**
     * bottomnavigationforfrontscreen is the bar's container; it is made visible only when the
     * Intent carries "bottom".
     */
    LinearLayout llHome, llcategory, llmywishlist, llmyaccount, lloffer, bottomnavigationforfrontscreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below reads from this layout, so it must be set first.
        setContentView(R.layout.activity_categoryviewallmain);

        // test1View is the main container that is hidden when there is no connection.
        test1View = findViewById(R.id.alllayoutfirst);
        one = findViewById(R.id.mc1);
        two = findViewById(R.id.maincategory2);
        three = findViewById(R.id.maincategory3);
        four = findViewById(R.id.maincategory4);
        five = findViewById(R.id.maincategory5);
        backbutton = findViewById(R.id.backarrow);
        // With no connection the container is hidden and a toast shown, but onCreate does not
        // return: the listeners are still wired and the first load is still queued.
        if (!(CheckNetwork.isInternetAvailable(this))) //returns true if internet available
        {
            test1View.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();

        }
        // The same Intent later decides whether the bottom bar is shown.
        Intent mIntent = getIntent();
        String intentValue = mIntent.getStringExtra("message");

        relativeLayout1 = findViewById(R.id.listitem1);

        // All five lists must be found before any tap can run, since each tap handler sets the
        // visibility of all five and each loader sets an adapter on one.
        expandableListView5 = findViewById(R.id.lvExp5);
        expandableListView4 = findViewById(R.id.lvExp4);
        expandableListView3 = findViewById(R.id.lvExp3);
        expandableListView2 = findViewById(R.id.lvExp2);
        expandableListView = findViewById(R.id.lvExp);

        // These calls only attach click listeners; nothing is fetched until a tap, except the load
        // started next.
        first();
        second();
        third();
        fourth();
        fifth();
        // Fills expandableListView with department "1" so the screen opens with content; the
        // buttons keep their layout backgrounds until the first tap restyles them.
        all_categories("1");

        // The arrow starts the dashboard on top of this screen without finishing it, unlike the
        // system back key handled in onBackPressed.
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(categoryviewallmain.this, Dashboard.class);
                startActivity(intent);
            }
        });

        // The bar views must all be found before selectedBottombarColor runs, because it tints
        // every item.
        tvHome = findViewById(R.id.tvHome);
        ivHome = findViewById(R.id.ivHome);
        llHome = findViewById(R.id.llHome);
        tvcategory = findViewById(R.id.tvCategory);
        ivcategory = findViewById(R.id.ivCategory);
        llcategory = findViewById(R.id.llCategory);
        tvmywishlist = findViewById(R.id.tvWishlist);
        ivmywishlist = findViewById(R.id.ivWishList);

        llmywishlist = findViewById(R.id.llWishlist);
        tvmyaccount = findViewById(R.id.tvAccount);
        ivmyaccount = findViewById(R.id.ivAccount);
        llmyaccount = findViewById(R.id.llAccount);
        bottomnavigationforfrontscreen = findViewById(R.id.bottomnavigationforfrontscreen);
        // Any non-null "bottom" value shows the bar with Category highlighted; without it the bar
        // keeps its layout visibility.
        if(mIntent.getStringExtra("bottom") != null) {
            bottomnavigationforfrontscreen.setVisibility(View.VISIBLE);
            selectedBottombarColor(tvcategory, ivcategory);
        }
        // Home uses a shared-element scene transition from the tapped row, with the name from
        // R.string.transition.
        llHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(categoryviewallmain.this, Dashboard.class);
                String transitionName = getString(R.string.transition);
                ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(categoryviewallmain.this, v, transitionName);
                ActivityCompat.startActivity(categoryviewallmain.this, intent, activityOptions.toBundle());
            }
        });

        // Tapping Category starts a new instance of this activity with "bottom" set, so that
        // instance shows the bar with Category highlighted and loads department "1" again.
        llcategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(categoryviewallmain.this, categoryviewallmain.class);
                intent.putExtra("bottom","a");
                // setFlags replaces any flags already on the Intent with NEW_TASK alone.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                String transitionName = getString(R.string.transition);
                ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(categoryviewallmain.this, v, transitionName);
                ActivityCompat.startActivity(categoryviewallmain.this, intent, activityOptions.toBundle());
            }
        });

        // Wishlist and account get the same "bottom" extra that this screen checks for in its own
        // onCreate.
        llmywishlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(categoryviewallmain.this, Wishlist.class);
                intent.putExtra("bottom", "a");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                String transitionName = getString(R.string.transition);
                ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(categoryviewallmain.this, v, transitionName);
                ActivityCompat.startActivity(categoryviewallmain.this, intent, activityOptions.toBundle());
            }
        });

        llmyaccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(categoryviewallmain.this, ProfileActivity.class);
                intent.putExtra("bottom", "a");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                String transitionName = getString(R.string.transition);
                ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(categoryviewallmain.this, v, transitionName);
                ActivityCompat.startActivity(categoryviewallmain.this, intent, activityOptions.toBundle());
            }
        });
    }

    /**
     * Wires button five to department "5": it shows only expandableListView5, starts
     * home_categories, draws five with the stroke drawable and repaints the other four plain
     * white.
     */
    private void fifth() {
        five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check = true;
                expandableListView.setVisibility(View.GONE);
                expandableListView2.setVisibility(View.GONE);
                expandableListView5.setVisibility(View.VISIBLE);
                expandableListView4.setVisibility(View.GONE);
                expandableListView3.setVisibility(View.GONE);
                // This sets d1 to "5", so any older load still in flight is ignored when it
                // answers.
                home_categories("5");
                five.setBackgroundResource(R.drawable.strokeforcategory);
                if (check) {
                    one.setBackgroundColor(Color.parseColor("#ffffff"));
                    two.setBackgroundColor(Color.parseColor("#ffffff"));
                    three.setBackgroundColor(Color.parseColor("#ffffff"));
                    four.setBackgroundColor(Color.parseColor("#ffffff"));
                }
            }
        });
    }

    /**
     * Wires button four to department "4": only expandableListView4 stays visible and
     * electronics_categories fills it. Here check is set after the load starts, but it is still
     * true when tested.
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
                // Queued on each tap, even when department "4" is already shown.
                electronics_categories("4");
                check = true;
                if (check) {
                    one.setBackgroundColor(Color.parseColor("#ffffff"));
                    two.setBackgroundColor(Color.parseColor("#ffffff"));
                    three.setBackgroundColor(Color.parseColor("#ffffff"));
                    five.setBackgroundColor(Color.parseColor("#ffffff"));
                }
            }
        });
    }

    /**
     * Wires button three to department "3": only expandableListView3 stays visible and
     * kids_categories fills it.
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
                // Starting this load moves d1 to "3"; a department "1" answer still pending is
                // then dropped.
                kids_categories("3");
                if (check) {
                    one.setBackgroundColor(Color.parseColor("#ffffff"));
                    two.setBackgroundColor(Color.parseColor("#ffffff"));
                    four.setBackgroundColor(Color.parseColor("#ffffff"));
                    five.setBackgroundColor(Color.parseColor("#ffffff"));
                }
            }
        });
    }

    /**
     * Wires button two to department "2": only expandableListView2 stays visible and
     * women_categories fills it. For example, after one then two, list 1 is hidden but keeps its
     * adapter; tapping one again fetches department "1" anew rather than reusing it.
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
                if (check) {
                    one.setBackgroundColor(Color.parseColor("#ffffff"));
                    three.setBackgroundColor(Color.parseColor("#ffffff"));
                    four.setBackgroundColor(Color.parseColor("#ffffff"));
                    five.setBackgroundColor(Color.parseColor("#ffffff"));
                }
            }
        });
    }

    /**
     * Wires button one to department "1", the same load onCreate starts, now into a visible
     * expandableListView with one drawn with the stroke drawable.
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
                all_categories("1");
                check = true;
                if (check) {
                    two.setBackgroundColor(Color.parseColor("#ffffff"));
                    three.setBackgroundColor(Color.parseColor("#ffffff"));
                    four.setBackgroundColor(Color.parseColor("#ffffff"));
                    five.setBackgroundColor(Color.parseColor("#ffffff"));
                }
            }
        });
    }

    /**
     * Highlights one bottom-bar item. All four items are first reset to gray3 and only then is the
     * given pair tinted colorPrimary, so this order leaves exactly one item highlighted. Both
     * arguments and all eight bar fields must be non-null.
     */
    public void selectedBottombarColor(TextView tvcur, ImageView ivcur) {
        setTintColor(tvHome, ivHome);
        setTintColor(tvcategory, ivcategory);
        setTintColor(tvmywishlist, ivmywishlist);
        setTintColor(tvmyaccount, ivmyaccount);
        // SRC_ATOP colours only the pixels the icon already draws, keeping its shape and
        // transparency.
        ivcur.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        tvcur.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
    }

    /**
     * Puts one item in the unselected state: icon filtered and text coloured with gray3.
     */
    private void setTintColor(TextView textView, ImageView imageView) {
        imageView.setColorFilter(ContextCompat.getColor(this, R.color.gray3), PorterDuff.Mode.SRC_ATOP);
        textView.setTextColor(ContextCompat.getColor(this, R.color.gray3));
    }

    /**
     * Back always goes to the dashboard instead of the previous screen. CLEAR_TOP closes the
     * activities above an existing dashboard in the task, and finish() removes this screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(categoryviewallmain.this,
                Dashboard.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Fetches the category feed and fills expandableListView with the categories of departmentid.
     * The id chooses which rows are kept and the method chooses the list, so a call with "3" would
     * put department 3 into the first list. The method returns as soon as the request is queued;
     * all parsing happens in the listener.
     */
    public void all_categories(final String departmentid) {
        // Only the latest load (d1) fills the lists and maps the five loads share, and only once
        // its answer arrives, so an earlier answer or a tap meanwhile finds them whole.
        d1 = departmentid;

        String url = "http://old.store.example/app/all_category.php";
        // A GET with a null body; the listener receives the parsed top-level object, which must
        // hold the arrays res1, res2 and res3.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Logged before the d1 check, so dropped answers still appear in the log.
                Log.d("Responseallcategories", String.valueOf(response.toString()));
                // Example: tapping one and then two sets d1 to "1" and then "2"; this "1" answer
                // returns here and changes nothing.
                if (!departmentid.equals(d1)) {
                    return;
                }
                JSONArray jsonArray2, jsonArray3, jsonArray;
                try {
                    // All three arrays are read before any field is replaced, so an answer missing
                    // one of them throws here and the previous lists, maps and adapter stay as
                    // they were.
                    jsonArray = response.getJSONArray("res1");
                    jsonArray2 = response.getJSONArray("res2");
                    jsonArray3 = response.getJSONArray("res3");
                    // From here on each applied answer starts from new, empty collections, so
                    // entries from an earlier department never carry over.
                    Cagname1 = new ArrayList<>();
                    Cagid = new ArrayList<>();
                    storestring = new ArrayList<>();
                    Cagname3 = new ArrayList<>();
                    listDataChild = new HashMap<>();
                    listDataChild_forcat_id = new HashMap<>();

                    Log.d("res1", jsonArray.toString());
                    Dname = new ArrayList<String>();
                    // Every res1 row must have department_name, or getString throws and the catch
                    // ends parsing with the maps already emptied.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object1 = (JSONObject) jsonArray.get(i);
                        Log.d("jsonres4", object1.getString("department_name"));
                        String dname = object1.getString("department_name");
                        String[] cname = dname.split(",");

                        Dname.add(String.valueOf(cname));
                        Log.d("jsonresDname", String.valueOf(Dname));
                    }
                    Cagname4 = new ArrayList<>();
                    Cagname5 = new ArrayList<>();
                    // Keeps only res2 rows whose department_id string equals departmentid exactly,
                    // so "1" matches neither "01" nor " 1".
                    for (int j = 0; j < jsonArray2.length(); j++) {
                        JSONObject object = (JSONObject) jsonArray2.get(j);
                        String id3 = object.getString("department_id");
                        Log.d("jsontogother", id3);
                        if (id3.equals(departmentid)) {
                            String id2 = object.getString("category_id");
                            String cname = object.getString("category_name");
                            String[] cname1 = cname.split(",");

                            String[] id4 = id2.split(",");
                            List cagnameid = Arrays.asList(id4);
                            List cag = Arrays.asList(cname1);
                            // Splitting on commas and printing the list gives the same text with
                            // ", " between the parts: category_name "Shirts,Tops" becomes [Shirts,
                            // Tops] and then "Shirts, Tops" once the brackets go, while a single
                            // name is unchanged. Any bracket inside a name is stripped as well.
                            String idofcat = cagnameid.toString().replace("[", "").replace("]", "");
                            String catname = cag.toString().replace("[", "").replace("]", "");
                            // Cagname1 and Cagname3 grow together, so index l names a category in
                            // one and holds its id in the other.
                            Cagname1.add(catname);
                            Cagname3.add(idofcat);


                        }
                        Log.d("Cagnameid", String.valueOf(Cagname3));
                        Log.d("sCagname", String.valueOf(Cagname1));

                    }

                    String subcatname, subid;
                    // For each kept category every res3 row is scanned, so the work is the number
                    // of categories times the number of sub-category rows.
                    for (int l = 0; l < Cagname3.size(); l++) {
                        // A new list per category; this list object is the value put into both
                        // maps below, so later adds are seen through map entries already stored.
                        Cagname2 = new ArrayList<String>();
                        Cagname2_forsubCid = new ArrayList<String>();
                        for (int i = 0; i < jsonArray3.length(); i++) {

                            Log.d("jsonreslength", String.valueOf(jsonArray3.length()));
                            JSONObject object1 = (JSONObject) jsonArray3.get(i);
                            String dep_id = object1.getString("department_id");
                            String cat_id = object1.getString("category_id");
                            // Rows match on category_id alone against the joined id; a res2 id of
                            // "7,8" became "7, 8" and matches only a res3 category_id of exactly
                            // "7, 8". dep_id takes no part in the match.
                            if (cat_id.equals(Cagname3.get(l))) {

                                String jsonsubcatname = object1.getString("sub_category_name");
                                String sub_id = object1.getString("sub_category_id");
                                String[] subcatnames = jsonsubcatname.split(",");
                                String[] subid1 = sub_id.split(",");
                                List subcatid = Arrays.asList(subid1);
                                List subcat = Arrays.asList(subcatnames);
                                // The same join as for categories: sub_category_name "Men,Kids"
                                // becomes the single child string "Men, Kids", so one child row
                                // can carry several names.
                                subcatname = subcat.toString().replace("[", "").replace("]", "");
                                subid = subcatid.toString().replace("[", "").replace("]", "");
                                Log.d("jsonresCagname", String.valueOf(subcatname));
                                Cagname2.add(subcatname);
                                Cagname2_forsubCid.add(subid);

                                Log.d("ResponseCagname5", String.valueOf(Cagname2));


                                // Keyed by name: two categories with the same name share one key
                                // and the later one's list replaces the earlier. A category with
                                // no matching res3 row is never put, so it gets no group.
                                listDataChild.put(Cagname1.get(l), Cagname2);
                                listDataChild_forcat_id.put(Cagname3.get(l), Cagname2);
                                Log.d("ResponseCagname6", String.valueOf(listDataChild));
                                Log.d("ResponseCagname7", String.valueOf(listDataChild_forcat_id));
                                // The titles are rebuilt from the key set after every put.
                                expandableListTitle = new ArrayList<String>(listDataChild.keySet());
                                expandableListTitle_forcat_id = new ArrayList<String>(listDataChild_forcat_id.keySet());
                                // A new adapter is built on every matching row from the maps as
                                // complete so far; after the last match the list holds one with
                                // every category that has sub-categories. If no row matches, this
                                // is never reached and the list keeps its previous adapter.
                                expandableListAdapter = new CustomExpandableListAdapter(
                                        getApplicationContext(), expandableListTitle, listDataChild);
                                Log.d("new", String.valueOf(expandableListTitle_forcat_id));
                                Log.d("new2", String.valueOf(listDataChild));

                                expandableListView.setAdapter(expandableListAdapter);

                                // These listeners have empty bodies, so expanding and collapsing
                                // work as the list does by default.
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

                                expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

                                    @Override
                                    public boolean onChildClick(ExpandableListView parent, View v,
                                                                int groupPosition, int childPosition, long id) {
                                        // Both strings are read from the fields at click time
                                        // rather than from this answer's locals, so they come from
                                        // the most recently applied answer.
                                        final String parenttext = expandableListTitle.get(groupPosition);
                                        // groupPosition indexes expandableListTitle, the list
                                        // handed to the adapter, and childPosition indexes that
                                        // category's list of sub-category strings.
                                        final String childtext = listDataChild.get(expandableListTitle.get(groupPosition)).get(
                                                childPosition);
                                        // Extras: "mess2" is the fixed "b", "depart" the
                                        // department id captured by this listener, "parentname"
                                        // the category name and "childname" the sub-category text,
                                        // which may hold several comma-separated names.
                                        Intent intent = new Intent(categoryviewallmain.this, allproductsuperdeal.class);
                                        intent.putExtra("mess2", "b");
                                        intent.putExtra("depart", departmentid);
                                        intent.putExtra("parentname", parenttext);
                                        intent.putExtra("childname", childtext);
                                        startActivity(intent);
                                        // Returning false reports the click as unhandled.
                                        return false;
                                    }
                                });


                            }


                        }
                    }
                    // If nothing matched, this logs the ids left over from an earlier answer,
                    // since the field is assigned only inside the match.
                    Log.d("newout", String.valueOf(expandableListTitle_forcat_id));

                } catch (JSONException e) {
                    // A JSONException ends parsing and is only printed: no message is shown, and
                    // maps already emptied above stay empty or partly filled.
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // String.valueOf turns a null message into the text "null", which the toast then
                // shows.
                Log.d("ResponseError", String.valueOf(error.getMessage()));
                Toast.makeText(getApplicationContext(), String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();
            }

        });

        // Each call queues its own request on the shared Volley queue; older requests still run
        // and are filtered by d1 when they answer.
        VolleySingleton.getInstance(categoryviewallmain.this).addToRequestQueue(jsonObjectRequest);


    }


    /**
     * Same parsing as all_categories, but the result goes to expandableListView2; button two calls
     * it with "2".
     */
    public void women_categories(final String departmentid) {
        // Example: a tap on two and then on four leaves d1 at "4", so this answer for "2" arrives
        // after that and returns unread.
        d1 = departmentid;

        String url = "http://old.store.example/app/all_category.php";
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("Responseallcategories", String.valueOf(response.toString()));
                if (!departmentid.equals(d1)) {
                    return;
                }
                JSONArray jsonArray2, jsonArray3, jsonArray;
                try {
                    // A missing array throws before any field is reset, leaving list 2's previous
                    // adapter in place.
                    jsonArray = response.getJSONArray("res1");
                    jsonArray2 = response.getJSONArray("res2");
                    jsonArray3 = response.getJSONArray("res3");
                    Cagname1 = new ArrayList<>();
                    Cagid = new ArrayList<>();
                    storestring = new ArrayList<>();
                    Cagname3 = new ArrayList<>();
                    listDataChild = new HashMap<>();
                    listDataChild_forcat_id = new HashMap<>();

                    Log.d("res1", jsonArray.toString());
                    Dname = new ArrayList<String>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object1 = (JSONObject) jsonArray.get(i);
                        Log.d("jsonres4", object1.getString("department_name"));
                        String dname = object1.getString("department_name");
                        String[] cname = dname.split(",");

                        Dname.add(String.valueOf(cname));
                        Log.d("jsonresDname", String.valueOf(Dname));
                    }
                    Cagname4 = new ArrayList<>();
                    Cagname5 = new ArrayList<>();
                    // Example: a res2 row with department_id "2", category_id "14" and
                    // category_name "Dresses" adds "Dresses" to Cagname1 and "14" to Cagname3 at
                    // index 0.
                    for (int j = 0; j < jsonArray2.length(); j++) {
                        JSONObject object = (JSONObject) jsonArray2.get(j);
                        String id3 = object.getString("department_id");
                        Log.d("jsontogother", id3);
                        if (id3.equals(departmentid)) {
                            String id2 = object.getString("category_id");
                            String cname = object.getString("category_name");
                            String[] cname1 = cname.split(",");

                            String[] id4 = id2.split(",");
                            List cagnameid = Arrays.asList(id4);
                            List cag = Arrays.asList(cname1);
                            String idofcat = cagnameid.toString().replace("[", "").replace("]", "");
                            String catname = cag.toString().replace("[", "").replace("]", "");
                            Cagname1.add(catname);
                            Cagname3.add(idofcat);


                        }
                        Log.d("Cagnameid", String.valueOf(Cagname3));
                        Log.d("sCagname", String.valueOf(Cagname1));

                    }

                    String subcatname, subid;
                    for (int l = 0; l < Cagname3.size(); l++) {
                        Cagname2 = new ArrayList<String>();
                        Cagname2_forsubCid = new ArrayList<String>();
                        for (int i = 0; i < jsonArray3.length(); i++) {

                            Log.d("jsonreslength", String.valueOf(jsonArray3.length()));
                            JSONObject object1 = (JSONObject) jsonArray3.get(i);
                            String dep_id = object1.getString("department_id");
                            String cat_id = object1.getString("category_id");
                            // Continuing the example, a res3 row with category_id "14", names
                            // "Maxi,Mini" and ids "31,32" adds the child "Maxi, Mini" under
                            // "Dresses"; only the names go into the maps.
                            if (cat_id.equals(Cagname3.get(l))) {

                                String jsonsubcatname = object1.getString("sub_category_name");
                                String sub_id = object1.getString("sub_category_id");
                                String[] subcatnames = jsonsubcatname.split(",");
                                String[] subid1 = sub_id.split(",");
                                List subcatid = Arrays.asList(subid1);
                                List subcat = Arrays.asList(subcatnames);
                                subcatname = subcat.toString().replace("[", "").replace("]", "");
                                subid = subcatid.toString().replace("[", "").replace("]", "");
                                Log.d("jsonresCagname", String.valueOf(subcatname));
                                Cagname2.add(subcatname);
                                Cagname2_forsubCid.add(subid);

                                Log.d("ResponseCagname5", String.valueOf(Cagname2));


                                // With department "2" these puts give listDataChild
                                // {"Dresses"=["Maxi, Mini"]} and listDataChild_forcat_id
                                // {"14"=["Maxi, Mini"]}.
                                listDataChild.put(Cagname1.get(l), Cagname2);
                                listDataChild_forcat_id.put(Cagname3.get(l), Cagname2);
                                Log.d("ResponseCagname6", String.valueOf(listDataChild));
                                Log.d("ResponseCagname7", String.valueOf(listDataChild_forcat_id));
                                expandableListTitle = new ArrayList<String>(listDataChild.keySet());
                                expandableListTitle_forcat_id = new ArrayList<String>(listDataChild_forcat_id.keySet());
                                expandableListAdapter = new CustomExpandableListAdapter(
                                        getApplicationContext(), expandableListTitle, listDataChild);
                                Log.d("new", String.valueOf(expandableListTitle_forcat_id));
                                Log.d("new2", String.valueOf(listDataChild));

                                // Only expandableListView2 changes; the other four lists keep
                                // their adapters.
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

                                expandableListView2.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

                                    @Override
                                    public boolean onChildClick(ExpandableListView parent, View v,
                                                                int groupPosition, int childPosition, long id) {
                                        // A tap on "Maxi, Mini" under "Dresses" sends parentname
                                        // "Dresses", childname "Maxi, Mini" and depart "2".
                                        final String parenttext = expandableListTitle.get(groupPosition);
                                        final String childtext = listDataChild.get(expandableListTitle.get(groupPosition)).get(
                                                childPosition);
                                        Intent intent = new Intent(categoryviewallmain.this, allproductsuperdeal.class);
                                        intent.putExtra("mess2", "b");
                                        intent.putExtra("depart", departmentid);
                                        intent.putExtra("parentname", parenttext);
                                        intent.putExtra("childname", childtext);
                                        startActivity(intent);
                                        return false;
                                    }
                                });


                            }


                        }
                    }
                    Log.d("newout", String.valueOf(expandableListTitle_forcat_id));

                } catch (JSONException e) {
                    // As in the other loaders, the failure is only printed and no toast is shown.
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("ResponseError", String.valueOf(error.getMessage()));
                // Error toasts show Volley's message text, or "null" when there is none.
                Toast.makeText(getApplicationContext(), String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();
            }

        });

        // Queued at once; the answer may come after another department has been requested.
        VolleySingleton.getInstance(categoryviewallmain.this).addToRequestQueue(jsonObjectRequest);


    }

    /**
     * Same parsing as all_categories, but the result goes to expandableListView4; button four
     * calls it with "4".
     */
    public void electronics_categories(final String departmentid) {
        d1 = departmentid;

        String url = "http://old.store.example/app/all_category.php";
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("Responseallcategories", String.valueOf(response.toString()));
                // An answer for "4" is applied only if four was the last button tapped, or d1 was
                // set to "4" by a later call.
                if (!departmentid.equals(d1)) {
                    return;
                }
                JSONArray jsonArray2, jsonArray3, jsonArray;
                try {
                    // All three arrays must be present before any shared field is replaced.
                    jsonArray = response.getJSONArray("res1");
                    jsonArray2 = response.getJSONArray("res2");
                    jsonArray3 = response.getJSONArray("res3");
                    Cagname1 = new ArrayList<>();
                    Cagid = new ArrayList<>();
                    storestring = new ArrayList<>();
                    Cagname3 = new ArrayList<>();
                    listDataChild = new HashMap<>();
                    listDataChild_forcat_id = new HashMap<>();

                    Log.d("res1", jsonArray.toString());
                    Dname = new ArrayList<String>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object1 = (JSONObject) jsonArray.get(i);
                        Log.d("jsonres4", object1.getString("department_name"));
                        String dname = object1.getString("department_name");
                        String[] cname = dname.split(",");

                        Dname.add(String.valueOf(cname));
                        Log.d("jsonresDname", String.valueOf(Dname));
                    }
                    Cagname4 = new ArrayList<>();
                    Cagname5 = new ArrayList<>();
                    // Every res2 row is read, but only rows for department "4" add to Cagname1 and
                    // Cagname3; rows for other departments still need a department_id, or
                    // getString throws.
                    for (int j = 0; j < jsonArray2.length(); j++) {
                        JSONObject object = (JSONObject) jsonArray2.get(j);
                        String id3 = object.getString("department_id");
                        Log.d("jsontogother", id3);
                        if (id3.equals(departmentid)) {
                            String id2 = object.getString("category_id");
                            String cname = object.getString("category_name");
                            String[] cname1 = cname.split(",");

                            String[] id4 = id2.split(",");
                            List cagnameid = Arrays.asList(id4);
                            List cag = Arrays.asList(cname1);
                            String idofcat = cagnameid.toString().replace("[", "").replace("]", "");
                            String catname = cag.toString().replace("[", "").replace("]", "");
                            Cagname1.add(catname);
                            Cagname3.add(idofcat);


                        }
                        Log.d("Cagnameid", String.valueOf(Cagname3));
                        Log.d("sCagname", String.valueOf(Cagname1));

                    }

                    String subcatname, subid;
                    for (int l = 0; l < Cagname3.size(); l++) {
                        Cagname2 = new ArrayList<String>();
                        Cagname2_forsubCid = new ArrayList<String>();
                        for (int i = 0; i < jsonArray3.length(); i++) {

                            Log.d("jsonreslength", String.valueOf(jsonArray3.length()));
                            JSONObject object1 = (JSONObject) jsonArray3.get(i);
                            String dep_id = object1.getString("department_id");
                            String cat_id = object1.getString("category_id");
                            // Example: two categories named "Audio" with ids "20" and "21" are
                            // both scanned here by index, but in listDataChild the second "Audio"
                            // replaces the first, so the list shows one "Audio" group with
                            // category 21's sub-categories.
                            if (cat_id.equals(Cagname3.get(l))) {

                                String jsonsubcatname = object1.getString("sub_category_name");
                                String sub_id = object1.getString("sub_category_id");
                                String[] subcatnames = jsonsubcatname.split(",");
                                String[] subid1 = sub_id.split(",");
                                List subcatid = Arrays.asList(subid1);
                                List subcat = Arrays.asList(subcatnames);
                                subcatname = subcat.toString().replace("[", "").replace("]", "");
                                subid = subcatid.toString().replace("[", "").replace("]", "");
                                Log.d("jsonresCagname", String.valueOf(subcatname));
                                Cagname2.add(subcatname);
                                Cagname2_forsubCid.add(subid);

                                Log.d("ResponseCagname5", String.valueOf(Cagname2));


                                // The same list object is put again on each matching row, so the
                                // put only changes the map when a new name or id is added.
                                listDataChild.put(Cagname1.get(l), Cagname2);
                                listDataChild_forcat_id.put(Cagname3.get(l), Cagname2);
                                Log.d("ResponseCagname6", String.valueOf(listDataChild));
                                Log.d("ResponseCagname7", String.valueOf(listDataChild_forcat_id));
                                expandableListTitle = new ArrayList<String>(listDataChild.keySet());
                                expandableListTitle_forcat_id = new ArrayList<String>(listDataChild_forcat_id.keySet());
                                expandableListAdapter = new CustomExpandableListAdapter(
                                        getApplicationContext(), expandableListTitle, listDataChild);
                                Log.d("new", String.valueOf(expandableListTitle_forcat_id));
                                Log.d("new2", String.valueOf(listDataChild));

                                // Only expandableListView4 receives this adapter.
                                expandableListView4.setAdapter(expandableListAdapter);

                                expandableListView4.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                                    @Override
                                    public void onGroupExpand(int groupPosition) {
                                    }
                                });

                                expandableListView4.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
                                    @Override
                                    public void onGroupCollapse(int groupPosition) {
                                    }
                                });

                                expandableListView4.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

                                    @Override
                                    public boolean onChildClick(ExpandableListView parent, View v,
                                                                int groupPosition, int childPosition, long id) {
                                        final String parenttext = expandableListTitle.get(groupPosition);
                                        final String childtext = listDataChild.get(expandableListTitle.get(groupPosition)).get(
                                                childPosition);
                                        Intent intent = new Intent(categoryviewallmain.this, allproductsuperdeal.class);
                                        intent.putExtra("mess2", "b");
                                        // "depart" is the id this call was made with, "4" for
                                        // button four, captured when the listener was created.
                                        intent.putExtra("depart", departmentid);
                                        intent.putExtra("parentname", parenttext);
                                        intent.putExtra("childname", childtext);
                                        startActivity(intent);
                                        return false;
                                    }
                                });


                            }


                        }
                    }
                    Log.d("newout", String.valueOf(expandableListTitle_forcat_id));

                } catch (JSONException e) {
                    // Parsing stops at the first JSONException; no adapter is set for a row that
                    // was never reached.
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error is logged under the same tag as in the other loaders.
                Log.d("ResponseError", String.valueOf(error.getMessage()));
                Toast.makeText(getApplicationContext(), String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();
            }

        });

        // Button four queues a fresh request on each tap.
        VolleySingleton.getInstance(categoryviewallmain.this).addToRequestQueue(jsonObjectRequest);


    }

    /**
     * Same parsing as all_categories, but the result goes to expandableListView5; button five
     * calls it with "5".
     */
    public void home_categories(final String departmentid) {
        d1 = departmentid;

        String url = "http://old.store.example/app/all_category.php";
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("Responseallcategories", String.valueOf(response.toString()));
                // Example: button five and then button one leave d1 at "1", so this "5" answer is
                // dropped and list 5 keeps its older adapter.
                if (!departmentid.equals(d1)) {
                    return;
                }
                JSONArray jsonArray2, jsonArray3, jsonArray;
                try {
                    // The answer is rejected before anything changes if res1, res2 or res3 is
                    // absent.
                    jsonArray = response.getJSONArray("res1");
                    jsonArray2 = response.getJSONArray("res2");
                    jsonArray3 = response.getJSONArray("res3");
                    Cagname1 = new ArrayList<>();
                    Cagid = new ArrayList<>();
                    storestring = new ArrayList<>();
                    Cagname3 = new ArrayList<>();
                    listDataChild = new HashMap<>();
                    listDataChild_forcat_id = new HashMap<>();

                    Log.d("res1", jsonArray.toString());
                    Dname = new ArrayList<String>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object1 = (JSONObject) jsonArray.get(i);
                        Log.d("jsonres4", object1.getString("department_name"));
                        String dname = object1.getString("department_name");
                        String[] cname = dname.split(",");

                        Dname.add(String.valueOf(cname));
                        Log.d("jsonresDname", String.valueOf(Dname));
                    }
                    Cagname4 = new ArrayList<>();
                    Cagname5 = new ArrayList<>();
                    // Only rows whose department_id is exactly "5" (for button five) become
                    // groups.
                    for (int j = 0; j < jsonArray2.length(); j++) {
                        JSONObject object = (JSONObject) jsonArray2.get(j);
                        String id3 = object.getString("department_id");
                        Log.d("jsontogother", id3);
                        if (id3.equals(departmentid)) {
                            String id2 = object.getString("category_id");
                            String cname = object.getString("category_name");
                            String[] cname1 = cname.split(",");

                            String[] id4 = id2.split(",");
                            List cagnameid = Arrays.asList(id4);
                            List cag = Arrays.asList(cname1);
                            String idofcat = cagnameid.toString().replace("[", "").replace("]", "");
                            String catname = cag.toString().replace("[", "").replace("]", "");
                            Cagname1.add(catname);
                            Cagname3.add(idofcat);


                        }
                        Log.d("Cagnameid", String.valueOf(Cagname3));
                        Log.d("sCagname", String.valueOf(Cagname1));

                    }

                    String subcatname, subid;
                    for (int l = 0; l < Cagname3.size(); l++) {
                        Cagname2 = new ArrayList<String>();
                        Cagname2_forsubCid = new ArrayList<String>();
                        for (int i = 0; i < jsonArray3.length(); i++) {

                            Log.d("jsonreslength", String.valueOf(jsonArray3.length()));
                            JSONObject object1 = (JSONObject) jsonArray3.get(i);
                            String dep_id = object1.getString("department_id");
                            String cat_id = object1.getString("category_id");
                            // A category whose id has no res3 row gets no child list and never
                            // appears in list 5.
                            if (cat_id.equals(Cagname3.get(l))) {

                                String jsonsubcatname = object1.getString("sub_category_name");
                                String sub_id = object1.getString("sub_category_id");
                                String[] subcatnames = jsonsubcatname.split(",");
                                String[] subid1 = sub_id.split(",");
                                List subcatid = Arrays.asList(subid1);
                                List subcat = Arrays.asList(subcatnames);
                                subcatname = subcat.toString().replace("[", "").replace("]", "");
                                subid = subcatid.toString().replace("[", "").replace("]", "");
                                Log.d("jsonresCagname", String.valueOf(subcatname));
                                Cagname2.add(subcatname);
                                Cagname2_forsubCid.add(subid);

                                Log.d("ResponseCagname5", String.valueOf(Cagname2));


                                // Maps are keyed by the joined name and id strings; the keys hold
                                // ", " wherever the feed had a comma.
                                listDataChild.put(Cagname1.get(l), Cagname2);
                                listDataChild_forcat_id.put(Cagname3.get(l), Cagname2);
                                Log.d("ResponseCagname6", String.valueOf(listDataChild));
                                Log.d("ResponseCagname7", String.valueOf(listDataChild_forcat_id));
                                expandableListTitle = new ArrayList<String>(listDataChild.keySet());
                                expandableListTitle_forcat_id = new ArrayList<String>(listDataChild_forcat_id.keySet());
                                expandableListAdapter = new CustomExpandableListAdapter(
                                        getApplicationContext(), expandableListTitle, listDataChild);
                                Log.d("new", String.valueOf(expandableListTitle_forcat_id));
                                Log.d("new2", String.valueOf(listDataChild));

                                // Only expandableListView5 is given this adapter.
                                expandableListView5.setAdapter(expandableListAdapter);

                                expandableListView5.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                                    @Override
                                    public void onGroupExpand(int groupPosition) {
                                    }
                                });

                                expandableListView5.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
                                    @Override
                                    public void onGroupCollapse(int groupPosition) {
                                    }
                                });

                                expandableListView5.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

                                    @Override
                                    public boolean onChildClick(ExpandableListView parent, View v,
                                                                int groupPosition, int childPosition, long id) {
                                        final String parenttext = expandableListTitle.get(groupPosition);
                                        final String childtext = listDataChild.get(expandableListTitle.get(groupPosition)).get(
                                                childPosition);
                                        Intent intent = new Intent(categoryviewallmain.this, allproductsuperdeal.class);
                                        intent.putExtra("mess2", "b");
                                        // The department sent is the one this listener captured,
                                        // not the current d1.
                                        intent.putExtra("depart", departmentid);
                                        intent.putExtra("parentname", parenttext);
                                        intent.putExtra("childname", childtext);
                                        startActivity(intent);
                                        return false;
                                    }
                                });


                            }


                        }
                    }
                    Log.d("newout", String.valueOf(expandableListTitle_forcat_id));

                } catch (JSONException e) {
                    // Maps emptied at the start of this answer are left as they are when parsing
                    // fails.
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Logged and shown as a short toast; the lists are not changed.
                Log.d("ResponseError", String.valueOf(error.getMessage()));
                Toast.makeText(getApplicationContext(), String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();
            }

        });

        // Each tap on five queues a new request.
        VolleySingleton.getInstance(categoryviewallmain.this).addToRequestQueue(jsonObjectRequest);


    }


    /**
     * Same parsing as all_categories, but the result goes to expandableListView3; button three
     * calls it with "3".
     */
    public void kids_categories(final String departmentid) {
        d1 = departmentid;

        String url = "http://old.store.example/app/all_category.php";
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("Responseallcategories", String.valueOf(response.toString()));
                // Example: if button three is tapped twice, both answers carry "3" and pass this
                // check, and each rebuilds list 3 in turn.
                if (!departmentid.equals(d1)) {
                    return;
                }
                JSONArray jsonArray2, jsonArray3, jsonArray;
                try {
                    // All three arrays are required; without them the previous state stays.
                    jsonArray = response.getJSONArray("res1");
                    jsonArray2 = response.getJSONArray("res2");
                    jsonArray3 = response.getJSONArray("res3");
                    Cagname1 = new ArrayList<>();
                    Cagid = new ArrayList<>();
                    storestring = new ArrayList<>();
                    Cagname3 = new ArrayList<>();
                    listDataChild = new HashMap<>();
                    listDataChild_forcat_id = new HashMap<>();

                    Log.d("res1", jsonArray.toString());
                    Dname = new ArrayList<String>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object1 = (JSONObject) jsonArray.get(i);
                        Log.d("jsonres4", object1.getString("department_name"));
                        String dname = object1.getString("department_name");
                        String[] cname = dname.split(",");

                        Dname.add(String.valueOf(cname));
                        Log.d("jsonresDname", String.valueOf(Dname));
                    }
                    Cagname4 = new ArrayList<>();
                    Cagname5 = new ArrayList<>();
                    // Only res2 rows for department "3" (for button three) add categories.
                    for (int j = 0; j < jsonArray2.length(); j++) {
                        JSONObject object = (JSONObject) jsonArray2.get(j);
                        String id3 = object.getString("department_id");
                        Log.d("jsontogother", id3);
                        if (id3.equals(departmentid)) {
                            String id2 = object.getString("category_id");
                            String cname = object.getString("category_name");
                            String[] cname1 = cname.split(",");

                            String[] id4 = id2.split(",");
                            List cagnameid = Arrays.asList(id4);
                            List cag = Arrays.asList(cname1);
                            String idofcat = cagnameid.toString().replace("[", "").replace("]", "");
                            String catname = cag.toString().replace("[", "").replace("]", "");
                            Cagname1.add(catname);
                            Cagname3.add(idofcat);


                        }
                        Log.d("Cagnameid", String.valueOf(Cagname3));
                        Log.d("sCagname", String.valueOf(Cagname1));

                    }

                    String subcatname, subid;
                    for (int l = 0; l < Cagname3.size(); l++) {
                        Cagname2 = new ArrayList<String>();
                        Cagname2_forsubCid = new ArrayList<String>();
                        for (int i = 0; i < jsonArray3.length(); i++) {

                            Log.d("jsonreslength", String.valueOf(jsonArray3.length()));
                            JSONObject object1 = (JSONObject) jsonArray3.get(i);
                            String dep_id = object1.getString("department_id");
                            String cat_id = object1.getString("category_id");
                            // Each category keeps only rows whose category_id equals its joined id
                            // string.
                            if (cat_id.equals(Cagname3.get(l))) {

                                String jsonsubcatname = object1.getString("sub_category_name");
                                String sub_id = object1.getString("sub_category_id");
                                String[] subcatnames = jsonsubcatname.split(",");
                                String[] subid1 = sub_id.split(",");
                                List subcatid = Arrays.asList(subid1);
                                List subcat = Arrays.asList(subcatnames);
                                subcatname = subcat.toString().replace("[", "").replace("]", "");
                                subid = subcatid.toString().replace("[", "").replace("]", "");
                                Log.d("jsonresCagname", String.valueOf(subcatname));
                                Cagname2.add(subcatname);
                                Cagname2_forsubCid.add(subid);

                                Log.d("ResponseCagname5", String.valueOf(Cagname2));


                                // Categories with equal names collapse into one group, the later
                                // one's list winning.
                                listDataChild.put(Cagname1.get(l), Cagname2);
                                listDataChild_forcat_id.put(Cagname3.get(l), Cagname2);
                                Log.d("ResponseCagname6", String.valueOf(listDataChild));
                                Log.d("ResponseCagname7", String.valueOf(listDataChild_forcat_id));
                                expandableListTitle = new ArrayList<String>(listDataChild.keySet());
                                expandableListTitle_forcat_id = new ArrayList<String>(listDataChild_forcat_id.keySet());
                                expandableListAdapter = new CustomExpandableListAdapter(
                                        getApplicationContext(), expandableListTitle, listDataChild);
                                Log.d("new", String.valueOf(expandableListTitle_forcat_id));
                                Log.d("new2", String.valueOf(listDataChild));

                                // Only expandableListView3 receives this adapter.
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
                                        final String parenttext = expandableListTitle.get(groupPosition);
                                        final String childtext = listDataChild.get(expandableListTitle.get(groupPosition)).get(
                                                childPosition);
                                        Intent intent = new Intent(categoryviewallmain.this, allproductsuperdeal.class);
                                        intent.putExtra("mess2", "b");
                                        // The department id captured here is sent as "depart" with
                                        // the tapped names.
                                        intent.putExtra("depart", departmentid);
                                        intent.putExtra("parentname", parenttext);
                                        intent.putExtra("childname", childtext);
                                        startActivity(intent);
                                        return false;
                                    }
                                });


                            }


                        }
                    }
                    Log.d("newout", String.valueOf(expandableListTitle_forcat_id));

                } catch (JSONException e) {
                    // Printed only; the user sees no message when parsing fails.
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Same logging and toast as the other loaders.
                Log.d("ResponseError", String.valueOf(error.getMessage()));
                Toast.makeText(getApplicationContext(), String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();
            }

        });

        // Each call queues its own request; only the one matching d1 changes anything.
        VolleySingleton.getInstance(categoryviewallmain.this).addToRequestQueue(jsonObjectRequest);


    }


}
