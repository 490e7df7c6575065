/*
 * Shows a fixed privacy policy as an expandable list, where each group header is a section title
 * and its children are that section's paragraphs. onCreate reads the screen width, places the
 * group indicator near the right edge, fills two lists, then hands both to MyExpandableAdapter
 * together with an inflater and this activity. setGroupParents adds eleven titles and setChildData
 * adds eleven child lists in the same section order, so the title and paragraph list at each index
 * belong together. The activity also registers itself as the list's child click listener.
 */
package com.lanladex;

import android.app.ExpandableListActivity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.ExpandableListView;

import java.util.ArrayList;

/**
 * ExpandableListActivity supplies the ExpandableListView returned by getExpandableListView and
 * already implements the child click listener interface, which is why this can be passed to
 * setOnChildClickListener.
 */
public class privacyActivity extends ExpandableListActivity {

/**
 * Section titles in display order. The list is filled once per onCreate by setGroupParents, and
 * each entry lines up by index with an entry of childItems.
 */
private ArrayList < String > parentItems = new ArrayList < String > ();

/**
 * Each element is an ArrayList<String> holding one section's paragraphs. The element type is
 * Object, so whoever reads it must cast back to a list of strings.
 */
private ArrayList < Object > childItems = new ArrayList < Object > ();

/**
 * Filled from the default display in onCreate and used only to read the screen width.
 */
DisplayMetrics metrics;
/**
 * Screen width in physical pixels, used to place the expand indicator relative to the right edge.
 */
int width;
	
	
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The superclass must run first so that getExpandableListView and the window manager are
    // ready.
    super.onCreate(savedInstanceState);
    ExpandableListView expandbleLis = getExpandableListView();
    
    metrics = new DisplayMetrics();
    // getMetrics copies the display's values into the metrics object passed in, so metrics must be
    // created first.
    getWindowManager().getDefaultDisplay().getMetrics(metrics);
    width = metrics.widthPixels;

    // The divider height is given in raw pixels, so it looks thinner on denser screens.
    expandbleLis.setDividerHeight(2);
    // Both bounds are offsets from the right edge, scaled by density. For example, with a width of
    // 1080 and density 3, the indicator spans from 1080 - 150 = 930 to 1080 - 30 = 1050.
    expandbleLis.setIndicatorBounds(width - GetDipsFromPixel(50), width - GetDipsFromPixel(10));
    expandbleLis.setClickable(true);

    // Both lists must be filled before the adapter is built, because the adapter receives these
    // same list objects.
    setGroupParents();
    setChildData();

    // The adapter gets the two lists by reference. Titles and child lists are paired only by their
    // order, so any new section needs a title and a child list added at the same position.
    MyExpandableAdapter adapter = new MyExpandableAdapter(parentItems, childItems);

    // The adapter cannot inflate row views until it has an inflater, so this must happen before
    // setAdapter shows the list.
    adapter.setInflater((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE), this);
    expandbleLis.setAdapter(adapter);
    // Child clicks are delivered to this activity's onChildClick.
    expandbleLis.setOnChildClickListener(this);

  }

  /**
   * Appends to the existing list without clearing it, so calling it twice on the same activity
   * would show every title twice.
   */
  public void setGroupParents() {
    parentItems.add("We respect your privacy");
    parentItems.add("Collection of personal information");
    parentItems.add("How we collect your personal information");
    parentItems.add("Use of your personal information");
    parentItems.add("Disclosure of your personal information");
    parentItems.add("Security of your personal information");
    parentItems.add("Access to your personal information");
    parentItems.add("Complaints about privacy");
    parentItems.add("Op out right");
    parentItems.add("Changes to Privacy Policy");
    parentItems.add("Software Application");

  }

  /**
   * Builds one fresh ArrayList per section and appends it to childItems. Reassigning child to a
   * new list before each section is what keeps sections apart; adding to the old list would make
   * every group show all the paragraphs gathered so far.
   */
  public void setChildData() {

    ArrayList < String > child = new ArrayList < String > ();
    // The embedded newlines break each paragraph where the source text breaks it, in addition to
    // any wrapping the row view does.
    child.add("1.1. Example Company respects your right to privacy and is committed to\n" +
      "safeguarding the privacy of our customers and software application users. We adhere to\n" +
      "the National Privacy Principles established by the Privacy Act 1988 (Cth). This policy sets\n" +
      "out how we collect and treat your personal information.\n");
    child.add("1.2. \"Personal information\" is information we hold which is identifiable as being about\n" +
      "you.\n");
    childItems.add(child);
    
    // Section 2 holds three paragraphs and pairs with the second title.
    child = new ArrayList < String > ();
    child.add("2.1. Example Company will, from time to time, receive and store personal\n" +
      "information you enter onto our software application Example Shop, provide to us\n" +
      "directly or give to us in other forms.\n");
    child.add("2.2. You may provide basic information such as your name, phone number, address\n" +
      "and email address to enable us to send information, provide updates and process your\n" +
      "product or service order. We may collect additional information at other times, including\n" +
      "but not limited to, when you provide feedback, when you provide information about your\n" +
      "personal or business affairs, change your content or email preference, respond to\n" +
      "surveys and/or promotions, provide financial or credit card information, or communicate\n" +
      "with our customer support.\n");
    child.add("2.3. Additionally, we may also collect any other information you provide while interacting\n" +
      "with us.");
    childItems.add(child);

    // Section 3 holds a single paragraph, so its group expands to one row.
    child = new ArrayList < String > ();
    child.add("3.1. Example Company collects personal information from you in a variety of\n" +
      "ways, including when you interact with us electronically or in person, when you access\n" +
      "our software application and when we provide our services to you. We may receive\n" +
      "personal information from third parties. If we do, we will protect it as set out in this\n" +
      "Privacy Policy.");
    childItems.add(child);

    // Section 4 holds three entries, and the last one carries no number prefix.
    child = new ArrayList < String > ();
    child.add("4.1. Example Company may use personal information collected from you to\n" +
      "provide you with information, updates and our services. We may also make you aware of\n" +
      "new and additional products, services and opportunities available to you. We may use\n" +
      "your personal information to improve our products and services and better understand\n" +
      "your needs.\n");
    child.add("4.2. The Application may make third party social media features available to its users.\n" +
      "We cannot ensure the security of any information you choose to make public in a social\n" +
      "media feature. Also, we cannot ensure that parties who have access to such publicly\n" +
      "available information will respect your privacy.");
    child.add("Example Company may contact you by a variety of measures including, but not limited\n" +
      "to telephone, email, sms or mail.\n");
    childItems.add(child);

    // Section 5 is the longest group, with six paragraphs.
    child = new ArrayList < String > ();
    child.add("5.1. We may disclose your personal information to any of our employees, officers,\n" +
      "insurers, professional advisers, agents, suppliers or subcontractors insofar as\n" +
      "reasonably necessary for the purposes set out in this Policy. Personal information is only\n" +
      "supplied to a third party when it is required for the delivery of our services.");
    child.add("5.2. We may from time to time need to disclose personal information to comply with a\n" +
      "legal requirement, such as a law, regulation, court order, subpoena, warrant, in the\n" +
      "course of a legal proceeding or in response to a law enforcement agency request.\n");
    child.add("5.3. We may also use your personal information to protect the copyright, trademarks,\n" +
      "legal rights, property or safety of Example Company, its application, website and\n" +
      "customers or third parties.\n");
    child.add("5.4. Information that we collect may from time to time be stored, processed in or\n" +
      "transferred between parties located in countries outside of Australia. These may include,\n" +
      "but are not limited to Australia, India, USA and New Zealand.");
    child.add("5.5. If there is a change of control in our business or a sale or transfer of business\n" +
      "assets, we reserve the right to transfer to the extent permissible at law our user\n" +
      "databases, together with any personal information and non-personal information\n" +
      "contained in those databases. This information may be disclosed to a potential\n" +
      "purchaser under an agreement to maintain confidentiality. We would seek to only\n" +
      "disclose information in good faith and where required by any of the above\n" +
      "circumstances.\n");
    child.add("5.6. By providing us with personal information, you consent to the terms of this Privacy\n" +
      "Policy and the types of disclosure covered by this Policy. Where we disclose your\n" +
      "personal information to third parties, we will request that the third party follow this Policy\n" +
      "regarding handling your personal information.\n");
    childItems.add(child);
    


    // Section 6 pairs with the security title.
    child = new ArrayList < String > ();
    child.add("6.1. Example Company is committed to ensuring that the information you provide\n" +
      "to us is secure. In order to prevent unauthorised access or disclosure, we have put in\n" +
      "place suitable physical, electronic and managerial procedures to safeguard and secure\n" +
      "information and protect it from misuse, interference, loss and unauthorised access,\n" +
      "modification and disclosure.\n");
    child.add("6.2. The transmission and exchange of information is carried out at your own risk. We\n" +
      "cannot guarantee the security of any information that you transmit to us, or receive from\n" +
      "us. Although we take measures to safeguard against unauthorised disclosures of\n" +
      "information, we cannot assure you that personal information that we collect will not be\n" +
      "disclosed in a manner that is inconsistent with this Privacy Policy.\n");
    childItems.add(child);

    // Section 7 pairs with the access title.
    child = new ArrayList < String > ();
    child.add("7.1. You may request details of personal information that we hold about you in\n" +
      "accordance with the provisions of the Privacy Act 1988(Cth). A small administrative fee\n" +
      "may be payable for the provision of information. If you would like a copy of the\n" +
      "information which we hold about you or believe that any information we hold on you is\n" +
      "inaccurate, out of date, incomplete, irrelevant or misleading, please email us at\n" +
      "info@marketplace.example.");
    child.add("7.2. We reserve the right to refuse to provide you with information that we hold about\n" +
      "you, in certain circumstances set out in the Privacy Act.\n");
    childItems.add(child);

    // Sections 8, 9 and 10 each hold one paragraph.
    child = new ArrayList < String > ();
    child.add("8.1. If you have any complaints about our privacy practices, please feel free to send in\n" +
      "details of your complaints to Level 1, Sample House, 1 Sample Street, Sampletown,\n" +
      "Sample State, 0000. We take complaints very seriously and will respond shortly after\n" +
      "receiving written notice of your complaint.\n");
    childItems.add(child);

    child = new ArrayList < String > ();
    child.add("9.1. You can stop all collection of information by the Application easily by uninstalling the\n" +
      "Application. You may use the standard uninstall processes as may be available as part\n" +
      "of your mobile device or via the mobile application marketplace or network. You can also\n" +
      "request to opt-out via email, at info@marketplace.example.");
    childItems.add(child);

    child = new ArrayList < String > ();
    child.add("10.1. Please be aware that we may change this Privacy Policy in the future. We may\n" +
      "modify this Policy at any time, in our sole discretion and all modifications will be effective\n" +
      "immediately upon our posting of the modifications on our website or notice board. Please\n" +
      "check back from time to time to review our Privacy Policy");
    childItems.add(child);
    
    // In section 11, each entry begins with a subheading line followed by a newline, so the
    // heading and body share one child row.
    child = new ArrayList < String > ();
    child.add("11.1. When you use our Application\n" +
    		  "When you come to our application we may collect certain information such as mobile\n" +
    		  "unique device ID, the IP address of your mobile device, mobile operating system, the\n" +
    		  "type of mobile internet browsers you use, and information about the way you use the\n" +
    		  "Application. This information is used in an aggregated manner to analyse how people\n" +
    		  "use our site, such that we can improve our service.\n");
    child.add("11.2. Cookies\n" +
    		"We may from time to time use cookies on our software application. Cookies are very\n" +
    		"small files which a website uses to identify you when you come back to the application\n" +
    		"and to store details about your use of the application. Cookies are not malicious\n" +
    		"programs that access or damage your computer, tablet or smartphone. Most devices\n" +
    		"6th October 2018\n" +
    		"automatically accept cookies but you can choose to reject cookies by changing your\n" +
    		"devise settings. However, this may prevent you from taking full advantage of our\n" +
    		"application.\n");
    child.add("11.3. Automatic collection\n" +
    		"The software Application may collect certain information automatically, including, but not\n" +
    		"limited to, the type of mobile device you use, your mobile devices unique device ID, the\n" +
    		"IP address of your mobile device, your mobile operating system, the type of mobile\n" +
    		"Internet browsers you use, and information about the way you use the Application.");
    child.add("11.4. Third parties\n" +
    		"Our software application may from time to time have links to other applications or\n" +
    		"websites not owned or controlled by us. These links are meant for your convenience\n" +
    		"only. Links to third party applications and websites do not constitute sponsorship or\n" +
    		"endorsement or approval of these third parties. Please be aware that Example\n" +
    		"Company is not responsible for the privacy practises of other such applications or websites.\n" +
    		"We encourage our users to be aware, when they leave our application or website, to\n" +
    		"read the privacy statements of each and every application or website that collects\n" +
    		"personal identifiable information.\n");
    child.add("11.5. Geo-location\n" +
    		"When you visit the mobile application, we may use GPS technology (or other similar\n" +
    		"technology) to determine your current location in order to determine the city you are\n" +
    		"located within and display a location map with relevant advertisements. We will not share\n" +
    		"your current location with other users or partners.");
    // This is the eleventh child list, matching the eleventh title, Software Application.
    childItems.add(child);

  }

  /**
   * Multiplies the argument by the display density and rounds it to the nearest integer for
   * non-negative input. The 0.5 is added before the int cast truncates. For example, 50 at density
   * 2.75 gives 137.5 + 0.5 = 138.
   */
  public int GetDipsFromPixel(float pixels) {
    // Get the screen's density scale
    final float scale = getResources().getDisplayMetrics().density;
    // Convert the dps to pixels, based on density scale
    return (int)(pixels * scale + 0.5f);
  }




	
	
}
