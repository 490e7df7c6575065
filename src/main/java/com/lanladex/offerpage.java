/*
 * Shows the offers page with an optional bottom navigation bar. The bar appears only when the
 * launching Intent has a "bottom" extra, and then the Offer tab is tinted as selected. Each tab
 * starts its target screen with a scene transition that uses the shared transition name, and
 * pressing back always lands on Dashboard rather than the previous screen.
 */
package com.lanladex;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

public class offerpage extends AppCompatActivity {
    /**
     * Each tab has a TextView, an ImageView and a clickable LinearLayout at matching positions in
     * these three lines; the tint helpers take the text and icon pair.
     */
    TextView tvoffer,tvHome,tvcategory,tvmywishlist,tvmyaccount;
    ImageView ivoffer,ivHome,ivcategory ,ivmywishlist,ivmyaccount;
    LinearLayout llHome,lloffer,llcategory,llmywishlist,llmyaccount,bottomnavigationforfrontscreen;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offerpage);


tvHome=findViewById(R.id.tvHome);
ivHome=findViewById(R.id.ivHome);
llHome=findViewById(R.id.llHome);

tvoffer=findViewById(R.id.tvOffer);
ivoffer=findViewById(R.id.ivOffer);
lloffer=findViewById(R.id.llOffer);
tvcategory=findViewById(R.id.tvCategory);
ivcategory=findViewById(R.id.ivCategory);
llcategory=findViewById(R.id.llCategory);
tvmywishlist=findViewById(R.id.tvWishlist);
ivmywishlist=findViewById(R.id.ivWishList);
llmywishlist=findViewById(R.id.llWishlist);
tvmyaccount=findViewById(R.id.tvAccount);
ivmyaccount=findViewById(R.id.ivAccount);
llmyaccount=findViewById(R.id.llAccount);
bottomnavigationforfrontscreen=findViewById(R.id.bottomnavigationforfrontscreen);

// Any non-null value of "bottom" shows the bar; the tabs below put "a" into it, so screens opened
// from the bar get it.
if (getIntent().getStringExtra("bottom") != null) {
        bottomnavigationforfrontscreen.setVisibility(View.VISIBLE);
        selectedBottombarColor(tvoffer,ivoffer);

        }

        // Home is the only tab that does not pass the "bottom" extra.
        llHome.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
        Intent intent = new Intent(offerpage.this, Dashboard.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The transition name comes from a string resource; the clicked tab view v is the shared
        // element, so the target screen needs a view with the same name for the animation to match
        // up.
        String transitionName = getString(R.string.transition);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation
        (offerpage.this, v, transitionName);
        ActivityCompat.startActivity(offerpage.this, intent, options.toBundle());
        }
        });
        llcategory.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
        Intent intent = new Intent(getApplicationContext(), categoryviewallmain.class);
        intent.putExtra("bottom", "a");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String transitionName = getString(R.string.transition);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(offerpage.this, v, transitionName);
        ActivityCompat.startActivity(offerpage.this, intent, options.toBundle());
        }
        });
        // Tapping Offer while on this page starts another offerpage with the bar visible, rather
        // than doing nothing.
        lloffer.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
        Intent intent = new Intent(getApplicationContext(), offerpage.class);
        intent.putExtra("bottom", "a");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String transitionName = getString(R.string.transition);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(offerpage.this, v, transitionName);
        ActivityCompat.startActivity(offerpage.this, intent, options.toBundle());
        }
        });
        llmywishlist.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {

        Intent intent = new Intent(offerpage.this, Wishlist.class);
        intent.putExtra("bottom", "a");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String transitionName = getString(R.string.transition);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation
        (offerpage.this, v, transitionName);
        ActivityCompat.startActivity(offerpage.this, intent, options.toBundle());
        }
        });

        llmyaccount.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
        Intent intent = new Intent(offerpage.this, ProfileActivity.class);
        intent.putExtra("bottom", "a");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String transitionName = getString(R.string.transition);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(offerpage.this, v, transitionName);
        ActivityCompat.startActivity(offerpage.this, intent, options.toBundle());
        }
        });

        }
    /**
     * Greys all five tabs first, then tints the given pair with the primary colour. Reversing that
     * order would grey the chosen tab again, since it is one of the five, so exactly one tab ends
     * up highlighted.
     */
    public void selectedBottombarColor(TextView tv, ImageView iv) {
        setTintColor(tvHome,ivHome);
        setTintColor(tvcategory,ivcategory);
        setTintColor(tvoffer,ivoffer);
        setTintColor(tvmywishlist,ivmywishlist);
        setTintColor(tvmyaccount,ivmyaccount);
        // SRC_ATOP keeps the icon's shape and alpha and replaces its colours with the tint.
        iv.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        tv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));


    }

    /**
     * Applies the unselected grey to one tab's text and icon; only the selection method above
     * calls it.
     */
    private void setTintColor(TextView tv, ImageView iv) {
        iv.setColorFilter(ContextCompat.getColor(this, R.color.gray3), PorterDuff.Mode.SRC_ATOP);
        tv.setTextColor(ContextCompat.getColor(this, R.color.gray3));
    }


 @Override
    public  void onBackPressed(){
         // CLEAR_TOP removes any screens above an existing Dashboard in the task, and finish()
         // removes this page, so back always returns to the dashboard.
         Intent intent= new Intent(offerpage.this, Dashboard.class);
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
         );
         startActivity(intent);
         this.finish();

    }

}
