/*
 * Loads the full category catalogue from a server and shows it as an expandable list. The list
 * holds the categories of the department whose id arrives in the launching intent, each with its
 * sub-categories as children. onCreate prepares the category lists, intentmethod reads the
 * department id and starts all_categories, and the Volley response callback does all parsing and
 * list setup on the main thread. Parsing makes three passes over the response arrays res1, res2
 * and res3: departments, then the categories matching the department, then the sub-categories
 * matching each kept category. Tapping a child opens filteractivity with the group and child
 * names.
 */
package com.lanladex;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class subCategoryfilter extends AppCompatActivity {
    /**
     * Department id from the "mes1" extra; it is compared as a string against each category's
     * department_id.
     */
    String d1;
    ArrayList<String> storestring;
    /**
     * Filled with department names from res1, each with commas rewritten as comma-space.
     */
    ArrayList<String> Dname;
    ArrayList<String> Cagname1;
    /**
     * Names of the categories kept for this department; index j lines up with Cagname3, because
     * both get one entry per matching res2 row in the same step.
     */
    ArrayList<String> Cagname2;
    ArrayList<String> Cagname2_forsubCid;
    /**
     * Category ids of the kept categories, used to find their sub-categories in res3.
     */
    ArrayList<String> Cagname3;

    ArrayList<String> Cagname4;
    ArrayList<String> Cagname5;
    ArrayList<String> Cagid;
    ArrayList<String> subCagname1;


    List<String> expandableListTitle;
    List<String> expandableListTitle_forcat_id;
    ExpandableListView expandableListView;
    ExpandableListAdapter expandableListAdapter;
    /**
     * Category name mapped to the list of its sub-category names; this is the data the expandable
     * list shows.
     */
    HashMap<String, List<String>> listDataChild;
    /**
     * Category id mapped to the list of its sub-category ids, built in step with listDataChild.
     */
    HashMap<String, List<String>> listDataChild_forcat_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_categoryfilter);
        // Created here, before the request runs, because the response handler only appends to
        // Cagname1.
        Cagname1=new ArrayList<>();
        Cagid=new ArrayList<>();
        intentmethod();


    }

    public void intentmethod(){
        // If the extra is missing, d1 is null, no department_id equals it, and the list stays
        // empty.
        d1 = getIntent().getStringExtra("mes1");
        storestring=new ArrayList<>();
        Cagname3=new ArrayList<>();
        storestring.add(d1);
        all_categories(d1);


    }

    public void all_categories(final String d1) {
        // Both maps are replaced at the start of each call, so each response builds them from
        // nothing.
        listDataChild=new HashMap<>();
        listDataChild_forcat_id=new HashMap<>();
        String url = "http://shop.example/app/all_category.php";
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("Responseallcategories", String.valueOf(response.toString()));
                        try {
                            // getJSONArray throws JSONException if a key is missing or not an
                            // array; the catch below then drops the rest of the response without
                            // building the list.
                            JSONArray res1=response.getJSONArray("res1");
                            JSONArray res2=response.getJSONArray("res2");
                            JSONArray res3=response.getJSONArray("res3");
                            Log.d("res1",res1.toString());

                            Dname=new ArrayList<>();
                            for (int i = 0; i < res1.length(); i++) {
                                JSONObject jsonObject1 = (JSONObject) res1.get(i);
                                Log.d("jsonres4",jsonObject1.getString("department_name"));

                                String st= jsonObject1.getString("department_name");
                                String[] Stringarray=st.split(",");
                                // Splitting on commas, printing the list and stripping brackets
                                // rewrites separators: "Men,Women" becomes [Men, Women] and then
                                // "Men, Women". A value with no comma comes out unchanged, and any
                                // [ or ] inside the name is removed too.
                                Dname.add(Arrays.asList(Stringarray).toString().replace("[", "").replace("]", ""));
                                Log.d("jsonresDname",String.valueOf(Dname));
                            }

                            Cagname4=new ArrayList<>();
                            Cagname5=new ArrayList<>();
                            for (int i = 0; i < res2.length(); i++) {
                                JSONObject jsonObject2 = (JSONObject) res2.get(i);
                                String togather=jsonObject2.getString("department_id");
                                Log.d("jsontogother",togather);
                                // Only categories of the requested department are kept; each
                                // matching row adds one name and one id together, so their indexes
                                // stay paired.
                                if(togather.equals(d1) ){

                                    String catid=jsonObject2.getString("category_id");
                                    String catname= jsonObject2.getString("category_name");
                                    String[] array1 = catname.split(",");
                                    String[] array2=catid.split(",");
                                    List<String> list1 = Arrays.asList(array1);
                                    List<String> list2 = Arrays.asList(array2);
                                    String F1 = list2.toString().replace("[", "")  //remove the left bracket
                                            .replace("]", "");  //remove the right bracket
                                    String F2 = list1.toString().replace("[", "")  //remove the left bracket
                                            .replace("]", "");  //remove the right bracket
                                    Cagname1.add(F2);
                                    Cagname3.add(F1);
                                }
                                Log.d("Cagnameid",String.valueOf(Cagname3));
                                Log.d("sCagname", String.valueOf(Cagname1));
                            }

                            // For each kept category j, scans all of res3; the result lists are
                            // fresh per category, so one category's children never mix with
                            // another's.
                            for (int j=0;j<Cagname3.size();j++)

                            {
                                Cagname2 = new ArrayList<>();
                                Cagname2_forsubCid=new ArrayList<>();
                                for (int i = 0; i < res3.length(); i++) {
                                    Log.d("jsonreslength", String.valueOf(res3.length()));
                                    JSONObject jsonObject1 = (JSONObject) res3.get(i);
                                    String side=jsonObject1.getString("department_id");
                                    String check=jsonObject1.getString("category_id");

                                    // The match compares res3's raw category_id with the rewritten
                                    // id in Cagname3, so an id that contained a comma now holds a
                                    // comma-space and does not match here.
                                    if(check.equals(Cagname3.get(j)))
                                    {
                                        String subcategoryname= jsonObject1.getString("sub_category_name");
                                        String subcategoryId= jsonObject1.getString("sub_category_id");
                                        String[] array1 = subcategoryname.split(",");
                                        String[] array2=subcategoryId.split(",");
                                        List<String> list1 = Arrays.asList(array1);
                                        List<String> list2 = Arrays.asList(array2);
                                        String Str = list1.toString().replace("[", "")  //remove the left bracket
                                                .replace("]", "");  //remove the right bracket
                                        String Str1 = list2.toString().replace("[", "")  //remove the left bracket
                                                .replace("]", "");  //remove the right bracket
                                        Log.d("jsonresCagname", String.valueOf(Str));

                                        Cagname2.add(Str);
                                        Cagname2_forsubCid.add(Str1);
                                        Log.d("ResponseCagname5", String.valueOf(Cagname2));
                                        // Cagname2 is put in the map on its first match and then
                                        // grows in place, so later matches extend the same map
                                        // value. If two kept categories share a name, the later
                                        // one's list replaces the earlier one under that key.
                                        listDataChild.put(Cagname1.get(j), Cagname2);
                                        listDataChild_forcat_id.put(Cagname3.get(j),Cagname2_forsubCid);
                                        Log.d("ResponseCagname6", String.valueOf(listDataChild));
                                        Log.d("ResponseCagname7", String.valueOf(listDataChild_forcat_id));

                                        // The list view's adapter and listeners are rebuilt after
                                        // every matching sub-category, so the final state reflects
                                        // all matches once the loops end.
                                        expandableListView = findViewById(R.id.lvExp);
                                        // Group order follows HashMap key iteration, not the order
                                        // of res2; the adapter gets this same list, so
                                        // groupPosition in the listeners indexes into it
                                        // correctly.
                                        expandableListTitle = new ArrayList<String>(listDataChild.keySet());
                                        expandableListTitle_forcat_id = new ArrayList<String>(listDataChild_forcat_id.keySet());
                                        expandableListAdapter = new CustomExpandableListAdapter(getApplicationContext(), expandableListTitle, listDataChild);
                                        Log.d("new", String.valueOf(expandableListTitle_forcat_id));
                                        Log.d("new2", String.valueOf(listDataChild));
                                        expandableListView.setAdapter(expandableListAdapter);
                                        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

                                            @Override
                                            public void onGroupExpand(int groupPosition) {
                                                Toast.makeText(getApplicationContext(),
                                                        expandableListTitle.get(groupPosition) + " List Expanded.",
                                                        Toast.LENGTH_SHORT).show();
                                            }
                                        });

                                        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

                                            @Override
                                            public void onGroupCollapse(int groupPosition) {
                                                Toast.makeText(getApplicationContext(),
                                                        expandableListTitle.get(groupPosition) + " List Collapsed.",
                                                        Toast.LENGTH_SHORT).show();

                                            }
                                        });

                                        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

                                            @Override
                                            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                                                // The child is looked up by group title through
                                                // listDataChild, the same map the adapter displays.
                                                String parentquery=expandableListTitle.get(groupPosition);
                                                String childquery=listDataChild.get(expandableListTitle.get(groupPosition)).get(childPosition);

                                                Intent intent = new Intent(subCategoryfilter.this, filteractivity.class);

                                                // filteractivity receives a fixed "mess2" of "b"
                                                // plus the category and sub-category names, not
                                                // their ids.
                                                intent.putExtra("mess2", "b");
                                                intent.putExtra("parentname", parentquery);
                                                intent.putExtra("childname",childquery);
                                                startActivity(intent);
                                                Toast.makeText(getApplicationContext(),
                                                        expandableListTitle.get(groupPosition)
                                                                + " -> "
                                                                + listDataChild.get(
                                                                expandableListTitle.get(groupPosition)).get(
                                                                childPosition), Toast.LENGTH_SHORT
                                                ).show();
                                                // Returning false reports the click as not handled
                                                // by this listener.
                                                return false;
                                            }
                                        });

                                    }

                                }

                            }
                            // If no sub-category matched, the adapter was never set and this logs
                            // null.
                            Log.d("newout", String.valueOf(expandableListTitle_forcat_id));



                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // getMessage can be null; String.valueOf then yields the text "null" for both the
                // log and the toast.
                Log.d("ResponseError", String.valueOf(error.getMessage()));
                Toast.makeText(getApplicationContext(), String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();
            }
        });
        // The request runs asynchronously; all list setup happens later, in onResponse.
        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

}
