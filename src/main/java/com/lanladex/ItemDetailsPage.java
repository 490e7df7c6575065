/*
 * Shows one product's detail screen. Name, prices and description come from the launching intent's
 * string extras, and an image pager with indicator dots is built from one of several shared
 * product lists picked by the mes6 extra. Reviews arrive through a GET on the shared Volley queue.
 * Adding to cart runs through btnBottomSheet: logged-out users go to login, products without
 * variants are sent at once, and otherwise a modal sheet with colour and size adapters records the
 * choice in chosenColors, chosenSizes, colorcartinsert and sizecartinsert before addToCart sends
 * it. Wishlist toggles and cart inserts share the send helper, and each successful cart insert
 * raises the static count and rebuilds the options menu. The page reads static state set by other
 * screens: Dashboard.uid, HorizontalAdapterDealsforallProducts.testid and the
 * HorizontalAdapterDeals colour and size lists.
 */
package com.lanladex;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lanladex.model.Color;
import com.lanladex.model.Data2;
import com.lanladex.model.MyParameters;
import com.lanladex.model.itemscolor;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own ViewPager page listener so it can move the selected indicator dot; the
 * AdapterView.OnItemSelectedListener methods it implements do nothing, because each spinner is
 * given its own anonymous listener.
 */
public class ItemDetailsPage extends AppCompatActivity implements ViewPager.OnPageChangeListener , AdapterView.OnItemSelectedListener{

    static String product_id="id";
    String NotSelectedSpin;
    HorizontalAdapterDeals horizontalAdapterDeals;
    /**
     * Positions tapped in the colour sheet, appended on every tap, so the same position can appear
     * many times; the code only ever checks whether the list is empty. Being static, it is shared
     * by all instances of this page and is replaced with a new list in each onCreate.
     */
    static  ArrayList<Integer> chosenColors;
    /**
     * Running number of successful cart inserts. Being static, it keeps counting across instances
     * of this page for the life of the process, and onPrepareOptionsMenu passes it along with the
     * cart menu item.
     */
    static int count;
    static int cal;
    static TextView prodDescription;
    static TextView productActualprice;
    static TextView productsaleprice;
    static TextView productname;
    static BottomSheetBehavior behavior ;
    static String productname_JSON="product_name";
    static String productname_JSONsi="product_name";
    static String Image_productprice_JSON="product_price";
    static String Image_productprice_JSONsi="product_price";
    static String Image_productsaleprice_JSON="product_sale_price";
    static String Image_productsaleprice_JSONsi="product_sale_price";
    static String Image_description="product_description";
    static String Image_URL_JSON="product_image";
    static String Image_URL_JSONsi = "product_image";

    LinearLayout llViewAttribute;
    LinearLayout llViewAttribute2;
    MenuItem menuItem;
    TextView sizeone;
    TextView sizetwo;
    TextView sizethree;
    TextView sizefour;
    TextView sizebs1;
    TextView sizebs2;
    TextView sizebs3;
    TextView sizebs4;
    LinearLayout bottomcolor;
    LinearLayout bottom;
    static CoordinatorLayout coordinatorLayout;
    private SQLiteHandler db;
    /**
     * Size-sheet counterpart of chosenColors, recreated in onCreate and, like it, only tested for
     * emptiness.
     */
    ArrayList<Integer> chosenSizes;
    Button buttonpayment;
    boolean check;
    /**
     * Four placeholder drawables for the similar-items row; the array's length also sets how many
     * copies of this product's name and prices are made for that row's adapter.
     */
    private int[] images = new int[] {R.drawable.tshirt,R.drawable.tshirt,R.drawable.tshirt,R.drawable.tshirt};
    static int countW;
    List<Data2> data2;
    List<Data2> datareview;
    CustomPagerAdapter mAdapter;
    TextView selectsize;
    TextView selectedsize;
    TextView selectsizebs;
    TextView selectedsizebs;

    AppBarLayout appBarLayout;



    ImageView shareproduct;

    /**
     * Indicator dots, one per pager page, built by setPageViewIndicator. dotsCount stays 0 when no
     * slide list was found.
     */
    private ImageView [] dots;
    private int dotsCount;
    private SessionManager session;
    ViewPagerAdapterdetails viewPagerAdapterdetails;
    private bottomsheetcolorAdapter mcolorAdapter;
    private bottomsheetsizeAdapter msizeAdapter;
    RecyclerView recyclerViewColorbs;
    RecyclerView recyclerViewSizebs;
    @BindView(R.id.bottom_sheet)
    LinearLayout layoutBottomSheet;
    BottomSheetBehavior sheetBehavior;
    TextView allreview;

    /**
     * User id copied from Dashboard.uid in onCreate and again in onRestart, so a login finished in
     * another screen is picked up when the user comes back; it is placed in every request URL.
     */
    static String uid;
    // the product this page shows: other screens change testid while it stays open
    String productid;
    LikeButton starButton;
    ImageView star_button2;
    List<itemscolor> movieList = new ArrayList<>();
    TextView btnGotocart;
    Vibrator vibe;
    TextView wishlist;
    RecyclerView recyclerView;
    TextView nosimiproduct;
    LinearLayout selectva;
    RecyclerView recyclerViewSize;
    TextView morebyproduct;
    TextView specification;
    RecyclerView recyclerViewColor;
    TextView moreproduct;
    @BindView(R.id.btnBottomSheet)
    TextView btnBottomSheet;

    TextView wishlistedItem;
    TextView reviewandrating;
    RecyclerView horizontalrecyclerviewDeals;
    View reviewline;
    LinearLayout reviewclicked;
    RecyclerView ratingreviewrecycle;
    View reviewlineup;
    LinearLayout pager_indicator;
    /**
     * Title of the colour row last bound as checked in the colour sheet; sizecartinsert below
     * holds the same for sizes. Both stay null until a row is picked, and addToCart receives them
     * as they are.
     */
    String colorcartinsert;
    String sizecartinsert;
    RelativeLayout selectsizelayout;
    ViewPager mViewPager;
    /**
     * Copies of HorizontalAdapterDeals.colorlist and sizelist taken in onCreate, so items later
     * added to or removed from those shared lists do not reach the sheet adapters.
     */
    ArrayList<Color> colorforBS;
    ArrayList<Color> sizeforBS;




    /**
     * Sets up the whole screen in one pass. Order matters where listeners read fields:
     * chosenColors and chosenSizes must exist before any click handler can run, and uid and
     * productid must be set before the review request URL is built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_details_page);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        mViewPager = findViewById(R.id.viewpager);
        pager_indicator=findViewById(R.id.viewPagerCountDots);
        specification=findViewById(R.id.specification);
        selectva=findViewById(R.id.selectva);
        llViewAttribute=findViewById(R.id.llViewAttribute);
        llViewAttribute2=findViewById(R.id.llViewAttribute2);
        starButton =findViewById(R.id.star_button);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        session = new SessionManager(getApplicationContext());
        uid = Dashboard.uid;
        productid = HorizontalAdapterDealsforallProducts.testid;
        // The launching intent carries the product's display data as string extras; the anonymous
        // listeners below capture this reference, so later clicks read the same extras.
        final Intent product = getIntent();
        btnGotocart=findViewById(R.id.btnBottomSheet2);
        btnBottomSheet=findViewById(R.id.btnBottomSheet);
        productname = findViewById(R.id.nameofproduct);
        productActualprice = findViewById(R.id.nameofproductprice);
        productsaleprice = findViewById(R.id.nameofsaleprice);
        prodDescription= findViewById(R.id.detailsproducts);
        reviewandrating=findViewById(R.id.reviewandrating);
        star_button2=findViewById(R.id.star_button2);
        shareproduct=findViewById(R.id.shareproduct);
        reviewline=findViewById(R.id.reviewline);
        reviewlineup=findViewById(R.id.reviewlineup);

        // New lists on each creation; because chosenColors is static, this also clears any choice
        // left behind by an earlier instance.
        chosenColors = new ArrayList<Integer>();
        chosenSizes = new ArrayList<Integer>();
        // The colour spinner holds fixed strings, with the prompt at position 0. Its selection
        // callback is empty, so picking a colour here changes neither colorcartinsert nor
        // chosenColors.
        Spinner spinner = findViewById(R.id.simpleSpinner);
        List<String> strings = new ArrayList<String>();
        strings.add("Choose an Option");
        strings.add("Blue");
        strings.add("Black");
        strings.add("Yellow");
        strings.add("Red");
        strings.add("Green");
        colorforBS=new ArrayList<Color>(HorizontalAdapterDeals.colorlist);
        sizeforBS=new ArrayList<Color>(HorizontalAdapterDeals.sizelist);


        List<String> namevalueofdetailspage = new ArrayList<String>(Arrays.asList("Payment Report", "Sales", "Receipt"));
        spinner.setAdapter(new CustomSpinnerAdapter(this, strings));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Runs only when the spinner loses its selection entirely, for example when its
                // adapter becomes empty, not when the user picks the prompt row.
                NotSelectedSpin= "df";
                Toast.makeText(getApplicationContext(), "no selected", Toast.LENGTH_SHORT).show();
            }
        });


        // Size spinner, built the same way as the colour one; both of its callbacks are empty.
        Spinner spinner2 = findViewById(R.id.simpleSpinner2);
        List<String> strings2 = new ArrayList<String>();
        strings2.add("Choose an Option");
        strings2.add("S");
        strings2.add("M");
        strings2.add("L");
        strings2.add("XL");


        spinner2.setAdapter(new CustomSpinnerAdapter(this, strings2));
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {


            }
        });



        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.toolbar_layout);
        ((AppBarLayout) findViewById(R.id.app_bar)).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = true;
            int scrollRange = -1;
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbarLayout.setTitle(product.getStringExtra("message"));
                    isShow = true;
                } else if (isShow) {
                    collapsingToolbarLayout.setTitle(" ");
                    isShow = false;
                }
            }
        });
        MyParameters myParameters = new MyParameters();
        // Fills the visible text from extras: message is the name, message2 the sale price,
        // message3 the actual price and message4 the description, with both prices prefixed by a
        // dollar sign. A missing price extra is shown as "$null" by Java string concatenation.
        productname.setText(product.getStringExtra("message"));
        productsaleprice.setText("$" + product.getStringExtra("message2"));
        productActualprice.setText("$" + product.getStringExtra("message3"));
        prodDescription.setText(product.getStringExtra("message4"));
        String mes6 = product.getStringExtra("mes6");
        // mes6 picks the shared list the pager reads from, each letter selecting the list of the
        // class named beside it; any other value, a missing extra included, gives null.
        List<MyParameters> slides = "b".equals(mes6) ? HorizontalAdapterDealsoftheday.datadealofday
                : "c".equals(mes6) ? HorizontalAdapterDealsforallProductscheckoutitems.datacheckoutitems
                : "d".equals(mes6) ? HorizontalAdapterDealsforallProducts.dataallP
                : "e".equals(mes6) ? Addtocart.cartdata : null;
        // The pager, its page listener and the dots are set up only for a non-empty list, so
        // setPageViewIndicator always gets at least one page and onPageSelected never runs without
        // dots.
        if (slides != null && !slides.isEmpty()) {
            viewPagerAdapterdetails = new ViewPagerAdapterdetails(this, slides);
            mViewPager.setAdapter(viewPagerAdapterdetails);
            mViewPager.addOnPageChangeListener(this);
            setPageViewIndicator();
        }
        sizeone=findViewById(R.id.text_action1);
        sizetwo=findViewById(R.id.text_action2);
        sizethree=findViewById(R.id.text_action3);
        sizefour=findViewById(R.id.text_action4);
        selectsize=findViewById(R.id.selectsize);
        selectedsize=findViewById(R.id.selectedsize);
        buttonpayment=findViewById(R.id.buttonpayment);
        bottom=findViewById(R.id.bottom_sheet);
        selectsizebs=findViewById(R.id.selectsizebs);
        // Used by the sheet's shake feedback when the pay button is pressed before both choices
        // are made.
        vibe = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        wishlistedItem=findViewById(R.id.wishlistedItem);

        // Logged-out users see the plain star image and logged-in users see the LikeButton; no
        // click handler is attached to the star image here.
        if (!session.isLoggedIn()) {
            star_button2.setVisibility(View.VISIBLE);
        } else {
            star_button2.setVisibility(View.GONE);
            starButton.setVisibility(View.VISIBLE);
        }
        // The like state comes from the mess8 extra: only the exact text "1" shows the product as
        // wishlisted, and anything else, null included, shows it unliked.
        starButton.setLiked("1".equals(product.getStringExtra("mess8")));
        // Liking and unliking both send the same wishlist GET with the user and product ids. The
        // listener is null, so the response body is ignored and only a network error shows a
        // toast.
        starButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                send("http://old.shop.example/app/insert_into_wishlist.php?user_id=" + uid + "&id=" + productid, null);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                send("http://old.shop.example/app/insert_into_wishlist.php?user_id=" + uid + "&id=" + productid, null);
            }
        });




        // Shown in place of the add button once a cart insert has been started; opens the cart
        // screen.
        btnGotocart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent cart=new Intent(ItemDetailsPage.this,Addtocart.class);
                startActivity(cart);

            }
        });




        nosimiproduct=findViewById(R.id.noproductfound);
        horizontalrecyclerviewDeals=findViewById(R.id.viewpagermensimilaritems);
        horizontalrecyclerviewDeals.setNestedScrollingEnabled(false);
        LinearLayoutManager horizontalLayoutdeals = new LinearLayoutManager(ItemDetailsPage.this, LinearLayoutManager.HORIZONTAL, false);
        horizontalrecyclerviewDeals.setLayoutManager(horizontalLayoutdeals);
        // The similar-items row gets the four placeholder images and, for each one, this product's
        // own name (message), actual price (message3) and sale price (message2).
        // Collections.nCopies gives every list the same length as the images array.
        horizontalrecyclerviewDeals.setAdapter(new HorizontalAdapterDeals(images, new ArrayList<>(Collections.nCopies(images.length, product.getStringExtra("message"))),
                new ArrayList<>(Collections.nCopies(images.length, product.getStringExtra("message3"))), new ArrayList<>(Collections.nCopies(images.length, product.getStringExtra("message2"))), getApplication()));

        data2 = new ArrayList<>();


        shareproduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT,"storefront");

                // Shares only the product name as plain text through the system chooser; if the
                // message extra is missing, the text reads "null".
                share.putExtra(Intent.EXTRA_TEXT, "\nCheck this out" +"\t"+product.getStringExtra("message")+"\t"+"\n");

                startActivity(Intent.createChooser(share, "choose one"));

            }
        });

        // The branches are checked in order and the first match wins. Logged out opens login with
        // login=a and mes6=a. A product without variants is added at once. With nothing picked
        // yet, the colour and size sheet opens. A chosen value equal to the prompt text shows a
        // toast. Once both lists hold taps, this branch sends nothing and only swaps the buttons.
        btnBottomSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!session.isLoggedIn())
                    {
                        Intent gotologin = new Intent(ItemDetailsPage.this, LoginActivity.class);
                        gotologin.putExtra("login","a");
                        gotologin.putExtra("mes6","a");
                        startActivity(gotologin);
                    }
                    else if(HorizontalAdapterDeals.sizelistforDD.get(0).equals("nosize") && HorizontalAdapterDeals.colorlistforDD.get(0).equals("nocolor"))
                {
                    // Reached when the first entries of sizelistforDD and colorlistforDD are
                    // "nosize" and "nocolor". For a logged-in user both lists must hold at least
                    // one entry, or get(0) throws IndexOutOfBoundsException. The literal words are
                    // sent to the server as the variant.
                    addToCart("nocolor", "nosize");
                    btnBottomSheet.setVisibility(View.GONE);
                    btnGotocart.setVisibility(View.VISIBLE);
                }
                else if(chosenColors.isEmpty() && chosenSizes.isEmpty())
                {
                    {
                        init_modal_bottomsheet();
                    }
                }
                else if("Choose an option".equals(colorcartinsert))
                {
                    Toast.makeText(getApplicationContext(),"Please Select Color",Toast.LENGTH_SHORT).show();
                }
                else if("Choose an option".equals(sizecartinsert))
                {
                    Toast.makeText(getApplicationContext(),"Please Select Size",Toast.LENGTH_SHORT).show();
                }
                 else if(!chosenColors.isEmpty() && !chosenSizes.isEmpty())
                {
                    btnBottomSheet.setVisibility(View.GONE);
                    btnGotocart.setVisibility(View.VISIBLE);
                }
            }
        });

        specification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the sheet built only from this page's intent extras.
                specification_bottomsheet();
            }
        });




        allreview=findViewById(R.id.allreview);
        reviewclicked=findViewById(R.id.reviewclicked);
        ratingreviewrecycle=findViewById(R.id.ratingreviewrecycle);
        LinearLayoutManager horizontalLayoutdeals2 = new LinearLayoutManager(ItemDetailsPage.this, LinearLayoutManager.HORIZONTAL, false);
        ratingreviewrecycle.setLayoutManager(horizontalLayoutdeals2);



        {

            // Review request. In the response, res5 is either the string "noreview" or an array of
            // reviews. The listener updates views directly, which works because Volley delivers
            // responses on the main thread by default.
            String url="http://old.storefront.example/app/product_detail.php?user_id="+uid+"&product_id="+productid;
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                    url, null,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("ResponseHADjsonres2",response.toString());

                            try {
                                Log.d("ResponseHADfsd","a"+response.getString("res5"));
                                // getString on an array value returns its JSON text, so this
                                // comparison handles both shapes; only the exact string "noreview"
                                // takes the else branch.
                                if(!"noreview".equals(response.getString("res5"))) {

                                    JSONArray jSONArray = response.getJSONArray("res5");
                                    datareview = new ArrayList<>();
                                    // Each array element is an object that holds one review under
                                    // its 1-based index as the key: element 0 has key "1", element
                                    // 1 has key "2". A missing field throws JSONException, which
                                    // ends the loop but keeps the reviews already added on screen.
                                    for (int y = 0; y < jSONArray.length(); y++) {
                                        JSONObject jSONObject = jSONArray.getJSONObject(y);
                                        int reviewCount = jSONArray.length();
                                        // Set on every pass to the full array length, not to the
                                        // number shown; with 5 reviews the label reads "All 5
                                        // reviews" even though the loop stops after three.
                                        allreview.setText("All "+reviewCount +" reviews   ");
                                        Log.d("ResponseHADjsonres3",jSONObject.toString());
                                        Log.d("ResponseHADjsonrescount",String.valueOf(jSONArray.length()));

                                        Data2 data = new Data2();
                                        JSONObject review=jSONObject.getJSONObject(String.valueOf(y+1));
                                        Log.d("ResponseHADjsonres4",review.toString());
                                        data.setTxt2(review.getString("user"));
                                        data.setTxt(review.getString("review"));
                                        data.setOrderid(review.getString("rating"));
                                        data.setOrderDate(review.getString("date"));
                                        data.setTxt3(review.getString("keyword"));

                                        datareview.add(data);


                                        // The adapter is rebuilt after each added review, so the
                                        // list on screen grows as the loop runs, all backed by the
                                        // datareview field.
                                        HorizontalAdaptereviewshow horizontalAdapterreviewshow = new HorizontalAdaptereviewshow(datareview, getApplication());
                                        ratingreviewrecycle.setAdapter(horizontalAdapterreviewshow);
                                        // The divider and the all-reviews link appear only when
                                        // there are at least three reviews; the link opens
                                        // review_bottomsheet.
                                        if(reviewCount>=3)
                                        {
                                            reviewline.setVisibility(View.VISIBLE);
                                            reviewclicked.setVisibility(View.VISIBLE);
                                        }

                                        // only the first three reviews are shown on the page
                                        if (y==2)
                                        {
                                            return;
                                        }
                                    }
                                }
                                else
                                {
                                    Log.d("ResponseHADfsd","a"+response.getString("res5"));
                                    // No reviews: the header, list, both dividers and the link are
                                    // hidden, so the all-reviews sheet cannot be opened.
                                    reviewandrating.setVisibility(View.GONE);
                                    ratingreviewrecycle.setVisibility(View.GONE);
                                    reviewline.setVisibility(View.GONE);
                                    reviewclicked.setVisibility(View.GONE);
                                    reviewlineup.setVisibility(View.GONE);

                                }






                            } catch (JSONException e) {
                                // A parse failure is only printed; views already changed are left
                                // as they are.
                                e.printStackTrace();
                            }
                        }

                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Every Volley failure, timeouts and server errors included, is reported as a
                    // lost connection.
                    Toast.makeText(getApplicationContext(), "No Internet Connection !", Toast.LENGTH_SHORT).show();
                }
            });

            VolleySingleton.getInstance(ItemDetailsPage.this).addToRequestQueue(jsonObjReq);

        }

        reviewclicked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                review_bottomsheet();
            }
        });







    }


    /**
     * Opens a non-cancelable sheet and fetches the same product detail response again to list
     * every review, with no cap of three. It points the ratingreviewrecycle field at the sheet's
     * list, so later uses of that field reach the dialog, not the page. A string res5 makes
     * getJSONArray throw; the exception is caught and printed and the list stays empty.
     */
    public void review_bottomsheet() {
        final View view = getLayoutInflater().inflate(R.layout.review_bottomsheet, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(this);

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        ratingreviewrecycle=view.findViewById(R.id.ratingreviewrecycle);
        LinearLayoutManager horizontalLayoutdeals2 = new LinearLayoutManager(ItemDetailsPage.this, LinearLayoutManager.HORIZONTAL, false);
        ratingreviewrecycle.setLayoutManager(horizontalLayoutdeals2);



        {

            String url="http://old.storefront.example/app/product_detail.php?user_id="+uid+"&product_id="+productid;
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                    url, null,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("ResponseHADjsonres2",response.toString());

                            try {


                                JSONArray jSONArray = response.getJSONArray("res5");
                                datareview = new ArrayList<>();
                                for (int y = 0; y < jSONArray.length(); y++) {
                                    JSONObject jSONObject = jSONArray.getJSONObject(y);
                                    int reviewCount = jSONArray.length();
                                    // Writes to the page's allreview label, not to a view inside
                                    // the sheet.
                                    allreview.setText("All "+reviewCount +" reviews   ");
                                    Log.d("ResponseHADjsonres3",jSONObject.toString());
                                    Log.d("ResponseHADjsonrescount",String.valueOf(jSONArray.length()));

                                    Data2 data = new Data2();
                                    JSONObject review=jSONObject.getJSONObject(String.valueOf(y+1));
                                    Log.d("ResponseHADjsonres4",review.toString());
                                    data.setTxt2(review.getString("user"));
                                    data.setTxt(review.getString("review"));
                                    data.setOrderid(review.getString("rating"));
                                    data.setOrderDate(review.getString("date"));
                                    data.setTxt3(review.getString("keyword"));

                                    datareview.add(data);


                                    HorizontalAdaptereviewshow horizontalAdapterreviewshow = new HorizontalAdaptereviewshow(datareview, getApplication());
                                    ratingreviewrecycle.setAdapter(horizontalAdapterreviewshow);
                                }






                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }, new Response.ErrorListener() {

                // Failures are ignored here, so the sheet stays open with an empty list.
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });

            VolleySingleton.getInstance(ItemDetailsPage.this).addToRequestQueue(jsonObjReq);

        }





        // The sheet is shown before the response arrives; the listener fills the adapter in later.
        dialog.show();


        // Returning true consumes every key event while the sheet is up. Since cancelling by an
        // outside touch and by back are both turned off, this listener is what lets the back key
        // close it.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();

                }
                return true;
            }
        });
    }


    /**
     * Single-choice colour list for the modal sheet. A tap stores the row's adapter position,
     * appends it to chosenColors and rebinds every row, so only the row at lastSelectedPosition is
     * checked; binding that row is what writes its title to colorcartinsert. The selection lives
     * in this adapter instance, so each new sheet starts with nothing checked while chosenColors
     * keeps earlier taps.
     */
    public class bottomsheetcolorAdapter extends RecyclerView.Adapter<bottomsheetcolorAdapter.ViewHolder> {
        private Context context;
        private List<Color> list;
        private int lastSelectedPosition = RecyclerView.NO_POSITION;

        public class ViewHolder extends RecyclerView.ViewHolder {
            public RadioButton textTitle;
            public ViewHolder(View v) {
                super(v);
                textTitle = v.findViewById(R.id.text_action1);

                textTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // getAdapterPosition returns RecyclerView.NO_POSITION during a pending
                        // layout; that value is stored and appended too, and on rebind it matches
                        // no row, so nothing shows as checked.
                        lastSelectedPosition = getAdapterPosition();

                        chosenColors.add(getAdapterPosition());



                        notifyDataSetChanged();
                    }


                });

            }
        }
        public bottomsheetcolorAdapter(Context context, List<Color> list) {
            this.context=context;
            this.list= list;
        }


        @Override
        public bottomsheetcolorAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v= LayoutInflater.from(context).inflate(R.layout.coloritems,parent,false);
            return new bottomsheetcolorAdapter.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final bottomsheetcolorAdapter.ViewHolder holder, final int position) {
            Color color = list.get(position);
            Log.d("PageSelectedposcolor",String.valueOf(HorizontalAdapterDeals.anas));
            Log.d("PageSelectedpos",String.valueOf(position));

            holder.textTitle.setText(color.getTitle());
            // This line below checks for the selected position and let the radio button selected

            holder.textTitle.setChecked(lastSelectedPosition == position);
            if(holder.textTitle.isChecked())
            {
                holder.textTitle.setText(color.getTitle());
                // getText returns a CharSequence; the cast works because the line above set the
                // text from a String title.
                colorcartinsert=(String) holder.textTitle.getText();
                holder.textTitle.setTextColor(android.graphics.Color.parseColor("#D9000000"));
                holder.textTitle.setBackgroundResource(R.drawable.circleselectsize);
                Log.d("Hsizecartinserc",colorcartinsert);
            }
            else
            {

                holder.textTitle.setTextColor(android.graphics.Color.parseColor("#D9000000"));
                holder.textTitle.setBackgroundResource(R.drawable.circleforselectsize);
            }
            // Checked cases come first, so a checked row swaps the selection ring set above for
            // its colour's check drawable, and unchecked rows fall through to plain colour
            // circles. Titles are compared case-sensitively with lowercase names; a title matching
            // none keeps the background set above. A checked green, orange, purple or blue row
            // also brings the add button back and hides go-to-cart, while a checked red row
            // changes only its background.
            if(holder.textTitle.isChecked() && color.getTitle().equals("green"))
            {
                holder.textTitle.setBackgroundResource(R.drawable.circlecheckgreen);

                btnBottomSheet.setVisibility(View.VISIBLE);
                btnGotocart.setVisibility(View.GONE);
            }
            else if(holder.textTitle.isChecked() && color.getTitle().equals("orange"))
            {
                holder.textTitle.setBackgroundResource(R.drawable.circlecheckorange);
                btnBottomSheet.setVisibility(View.VISIBLE);
                btnGotocart.setVisibility(View.GONE);

            }

            else if(holder.textTitle.isChecked() && color.getTitle().equals("red"))
            {
                holder.textTitle.setBackgroundResource(R.drawable.circlecheckred);


            }
            else if(holder.textTitle.isChecked() && color.getTitle().equals("purple"))
            {
                holder.textTitle.setBackgroundResource(R.drawable.circlecheckpurple);
                btnBottomSheet.setVisibility(View.VISIBLE);
                btnGotocart.setVisibility(View.GONE);




            }
            else if(holder.textTitle.isChecked() && color.getTitle().equals("blue"))
            {
                holder.textTitle.setBackgroundResource(R.drawable.circlecheckblue);

                btnBottomSheet.setVisibility(View.VISIBLE);
                btnGotocart.setVisibility(View.GONE);

            }
            else if(color.getTitle().equals("blue"))
            {
                holder.textTitle.setBackgroundResource(R.drawable.circleblue);

            }
            else if(color.getTitle().equals("purple"))
            {
                holder.textTitle.setBackgroundResource(R.drawable.circlepurple);

            }
            else if(color.getTitle().equals("red"))
            {
                holder.textTitle.setBackgroundResource(R.drawable.circlered);

            }
            else if(color.getTitle().equals("orange"))
            {
                holder.textTitle.setBackgroundResource(R.drawable.circleorange);

            }
            else if(color.getTitle().equals("green"))
            {
                holder.textTitle.setBackgroundResource(R.drawable.circlegreen);

            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

    }
    /**
     * Size counterpart of the colour adapter, using the sizeitems layout. A tap records the
     * position, appends it to chosenSizes and rebinds, and the row bound as checked writes its
     * title to sizecartinsert. It changes no backgrounds and no page buttons.
     */
    public class bottomsheetsizeAdapter extends RecyclerView.Adapter<bottomsheetsizeAdapter.ViewHolder> {
        private Context context;
        private List<Color> list;
        private int lastbsSelectedPosition = RecyclerView.NO_POSITION;

        public class ViewHolder extends RecyclerView.ViewHolder {
            public RadioButton textTitle;
            public ViewHolder(View v) {
                super(v);
                textTitle = v.findViewById(R.id.text_action1);

                textTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        lastbsSelectedPosition = getAdapterPosition();

                        chosenSizes.add(getAdapterPosition());



                        notifyDataSetChanged();
                    }


                });

            }
        }
        public bottomsheetsizeAdapter(Context context, List<Color> list) {
            this.context=context;
            this.list= list;
        }


        @Override
        public bottomsheetsizeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v= LayoutInflater.from(context).inflate(R.layout.sizeitems,parent,false);
            return new bottomsheetsizeAdapter.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final bottomsheetsizeAdapter.ViewHolder holder, final int position) {
            Color color = list.get(position);

            holder.textTitle.setText(color.getTitle());
            // This line below checks for the selected position and let the radio button selected

            holder.textTitle.setChecked(lastbsSelectedPosition == position);
            if (holder.textTitle.isChecked()) {
                // Written during the rebind that notifyDataSetChanged triggers, not in the click
                // handler itself.
                sizecartinsert = color.getTitle();
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

    }

    /**
     * Builds the specification sheet only from intent extras: brand, name, sale price (message2)
     * and the image URL in message5, which Picasso loads. Rows come from a table that pairs each
     * label with an extra key; for example, if mess10 holds the text "null" or is missing, the
     * Colour row is left out and Size and Price move up.
     */
    public void specification_bottomsheet() {
        final View view = getLayoutInflater().inflate(R.layout.specification_bottom_sheet, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(this);

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        RecyclerView recyclerViewspecification=view.findViewById(R.id.recyclespecification);
        RecyclerView recyclerViewspecification2=view.findViewById(R.id.recyclespecification2);
        ImageView image=view.findViewById(R.id.image);
        TextView brand=view.findViewById(R.id.brand);
        TextView pname=view.findViewById(R.id.pname);
        TextView pprice=view.findViewById(R.id.pprice);
        brand.setText(getIntent().getStringExtra("brandname"));
        pname.setText(getIntent().getStringExtra("message"));
        pprice.setText("$" + getIntent().getStringExtra("message2"));
        Picasso.get().load(getIntent().getStringExtra("message5")).into(image);
        List<Data2> specs = new ArrayList<>();
        String[][] rows = {{"Brand", "brandname"}, {"Colour", "mess10"}, {"Size", "mess11"}, {"Price", "message3"}};
        for (String[] row : rows) {
            String value = getIntent().getStringExtra(row[1]);
            if (value == null || value.equals("null")) {
                continue;
            }
            Data2 spec = new Data2();
            spec.setTxt(row[0]);
            spec.setTxt2(value);
            specs.add(spec);
        }
        // The built rows go only to the first specification list.
        recyclerViewspecification.setAdapter(new specificationAdapter(specs, getApplication()));

        dialog.show();


        // Same key handling as the review sheet: back dismisses the sheet and every key event is
        // consumed.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();

                }
                return true;
            }
        });
    }


    /**
     * Opens the colour and size picker. Each call builds new adapters over colorforBS and
     * sizeforBS, so no row starts checked, while chosenColors and chosenSizes keep taps from
     * earlier sheets. It also points the buttonpayment and selectsizelayout fields at this sheet's
     * views.
     */
    public void init_modal_bottomsheet() {
        final View view = getLayoutInflater().inflate(R.layout.bottom_sheet, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(this);

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        selectsizelayout=view.findViewById(R.id.layout_actionselectsize);
        buttonpayment=view.findViewById(R.id.buttonpayment);

        buttonpayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both lists must hold at least one tap; the values sent are the titles last bound
                // as checked. Otherwise the device vibrates for 70 ms, the size layout shakes and
                // the sheet stays open.
                if((!chosenColors.isEmpty()) && (!chosenSizes.isEmpty()))
                {
                    dialog.dismiss();
                    addToCart(colorcartinsert, sizecartinsert);


                    btnBottomSheet.setVisibility(View.GONE);
                    btnGotocart.setVisibility(View.VISIBLE);

                }
                else {
                    vibe.vibrate(70);
                    Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
                    selectsizelayout.startAnimation(shake);
                }

            }
        });
        recyclerViewSizebs=view.findViewById(R.id.sizebottomRecycle);
        recyclerViewColorbs=view.findViewById(R.id.colorbottomRecycle);

        LinearLayoutManager horizontalLayoutForColorbs = new LinearLayoutManager(ItemDetailsPage.this, LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager horizontalLayoutForSizebs = new LinearLayoutManager(ItemDetailsPage.this, LinearLayoutManager.HORIZONTAL, false);

        recyclerViewColorbs.setLayoutManager(horizontalLayoutForColorbs);
        recyclerViewSizebs.setLayoutManager(horizontalLayoutForSizebs);

        // Adapters are kept in fields, and each new sheet replaces the ones from the previous
        // sheet.
        mcolorAdapter = new bottomsheetcolorAdapter(getApplicationContext(),colorforBS);
        msizeAdapter = new bottomsheetsizeAdapter(getApplicationContext(),sizeforBS);
        recyclerViewColorbs.setAdapter(mcolorAdapter);
        recyclerViewSizebs.setAdapter(msizeAdapter);

        dialog.show();


        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();

                }
                return true;
            }
        });
    }



    /**
     * Required by the listener interface and left empty; selection handling is done by each
     * spinner's own listener.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Plain text adapter for both spinners. The item id equals the position, and every call
     * creates a new TextView without reusing convertView. Drop-down rows use black text with even
     * padding; the closed view uses translucent black text with less vertical padding.
     */
    public class CustomSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
        List<String> asr;
        private final Context activity;

        public CustomSpinnerAdapter(Context context, List<String> asr) {
            this.asr = asr;
            activity = context;
        }



        public int getCount()
        {
            return asr.size();
        }

        public Object getItem(int i)
        {
            return asr.get(i);
        }

        public long getItemId(int i)
        {
            return i;
        }



        @Override
        public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
            TextView txt = new TextView(ItemDetailsPage.this);
            txt.setPadding(16,16,16,16);
            txt.setTextSize(13);
            txt.setText(asr.get(position));
            txt.setTextColor(android.graphics.Color.parseColor("#000000"));
            return txt;
        }
        @Override
        public View getView(int i, View view, ViewGroup viewgroup) {
            TextView txt = new TextView(ItemDetailsPage.this);
            txt.setPadding(16, 5 , 16, 0);

            txt.setTextSize(13);
            txt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            txt.setText(asr.get(i));
            txt.setTextColor(android.graphics.Color.parseColor("#c5000000"));

            return txt;
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Resets every dot to the unselected drawable, then marks the dot at position. position is
     * assumed to be below dotsCount, which is set once in setPageViewIndicator.
     */
    @Override
    public void onPageSelected(int position) {
        Log.d("###onPageSelected, pos ", String.valueOf(position));
        for (int i = 0; i < dotsCount; i++) {
            this.dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselectedforitemdetails));
        }



        this.dots[position].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));

        if (position + 1 == dotsCount) {

        } else {

        }



    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cart, menu);
        return true;
    }

    /**
     * Runs again after invalidateOptionsMenu, so each successful addToCart refreshes the cart menu
     * item with the new count.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        NotificationCountSetClass.setAddToCart(this, menu.findItem(R.id.action_cart), count);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Sends one cart insert with quantity 1. Colour and size go through Uri.encode, so a title
     * such as "Sky Blue" is sent as "Sky%20Blue", while the user and product ids are appended as
     * they are. Any successful response raises count by one and rebuilds the menu, whatever the
     * body says; failures only show the toast from send.
     */
    private void addToCart(String color, String size) {
        send("http://shop.example/app/insert_into_cart.php?user_id=" + uid + "&id=" + productid
                + "&color=" + Uri.encode(color) + "&size=" + Uri.encode(size) + "&quantity=1", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                count = count + 1;
                invalidateOptionsMenu();
            }
        });
    }

    /**
     * Queues a GET on the shared Volley queue and returns at once. The listener may be null, and
     * every error shows the same toast.
     */
    private void send(String url, Response.Listener<String> listener) {
        StringRequest request = new StringRequest(Request.Method.GET, url, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "No Internet Connection !", Toast.LENGTH_SHORT).show();
            }
        });
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }




    /**
     * Home acts as back, and the cart item opens the cart screen; both still fall through to the
     * superclass, whose result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_cart) {
            startActivity(new Intent(this, Addtocart.class));
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Refreshes uid when the activity comes back to the front, for example after LoginActivity;
     * productid is not refreshed here.
     */
    @Override
    public void onRestart()
    {
        super.onRestart();
        uid = Dashboard.uid;


    }


    /**
     * Blends two ARGB colours channel by channel: each 8-bit channel moves from its start value
     * toward its end value by fraction, and the result is truncated. With fraction 0.5, a red
     * channel going from 0x20 to 0xA0 gives 0x20 + (int)(0.5 × 128) = 0x60. A fraction from 0 to 1
     * keeps every channel within 0..255.
     */
    private int interpolateColor(float fraction, int startColor, int endColor) {
        int startA = (startColor >> 24) & 0xff;
        int startR = (startColor >> 16) & 0xff;
        int startG = (startColor >> 8) & 0xff;
        int startB = startColor & 0xff;
        int endA = (endColor >> 24) & 0xff;
        int endR = (endColor >> 16) & 0xff;
        int endG = (endColor >> 8) & 0xff;
        int endB = endColor & 0xff;
        return (int)((startA + (int)(fraction * (endA - startA))) << 24) |
                (int)((startR + (int)(fraction * (endR - startR))) << 16) |
                (int)((startG + (int)(fraction * (endG - startG))) << 8) |
                (int)((startB + (int)(fraction * (endB - startB))));
    }



    /**
     * Maps a bottom-sheet slide offset to a background between the greywhite and white colour
     * resources, with 0 giving greywhite and 1 giving white, and applies it to bottomcolor, which
     * must be assigned before this runs.
     */
    private void transitionBottomSheetBackgroundColor(float slideOffset) {
        final int startColor = getResources().getColor(R.color.greywhite);
        final int endColor = getResources().getColor(R.color.white);
        final int newColor = interpolateColor(slideOffset, startColor, endColor);
        bottomcolor.setBackgroundColor(newColor);
    }

    /*Function to set the pagerView indicator dots*/
    private void setPageViewIndicator() {

        // Adds one dot per pager page to pager_indicator, each with 4-pixel side margins. Touching
        // a dot jumps the pager to that page and consumes the touch. The first dot starts selected
        // to match page 0, which needs at least one page.
        Log.d("###setPageViewIndicator"," : called");
        dotsCount = viewPagerAdapterdetails.getCount();
        dots = new ImageView[dotsCount];

        for (int i = 0; i < dotsCount; i++) {

            dots[i] = new ImageView(this);
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselectedforitemdetails));


            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            params.setMargins(4, 0, 4, 0);

            // A final copy of i is captured so that each touch listener keeps its own page index.
            final int presentPosition = i;
            dots[presentPosition].setOnTouchListener(new View.OnTouchListener() {


                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mViewPager.setCurrentItem(presentPosition);
                    return true;
                }
            });

            pager_indicator.addView(dots[i], params);
        }

        dots[0].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
    }







    }
