/*
 * Runs the home screen: it applies a stored light or dark theme, plays a staggered shrink-and-grow
 * entrance on five menu tiles, and wires the tiles and a drawer entry to other screens, a link or
 * a toast. The theme lives in the "modo" preferences as "Light" or "Dark"; _Light_Dark reads it at
 * start, the brightness icon flips it, and both paths restyle the same views and then call _Light
 * or _Dark for the system bars. A listener on the database node "update" can open the rating
 * dialog built by _review, guarded by the "onetime" preference that the dialog sets when
 * dismissed. Every delayed step goes through one Timer whose tasks hop back to the UI thread, and
 * onDestroy cancels that timer and removes the database listener.
 */
package com.EvvoBex.Free.UC;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.iid.InstanceIdResult;
import com.sdsmdg.tastytoast.TastyToast;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * View references and preference handles live in fields that initialize fills, so initializeLogic
 * and the helper methods must only run after it.
 */
public class HomeActivity extends AppCompatActivity {
	
	/**
	 * One Timer serves every delayed step; its single background thread runs tasks by due time,
	 * and each task posts its view work through runOnUiThread because views may only be changed on
	 * the UI thread. Once onDestroy cancels it, nothing more can be scheduled on it.
	 */
	private Timer _timer = new Timer();
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	
	private AppBarLayout _app_bar;
	private CoordinatorLayout _coordinator;
	private Toolbar _toolbar;
	private DrawerLayout _drawer;
	
	private LinearLayout page1;
	private LinearLayout linear2;
	private LinearLayout linear24;
	private LinearLayout linear14;
	private LinearLayout linear3;
	private LinearLayout linear4;
	private LinearLayout linear5;
	private ImageView imageview1;
	private TextView textview3;
	private TextView textview4;
	private ImageView imageview2;
	private HorizontalScrollView hscroll1;
	private LinearLayout linear38;
	private CardView cardview3;
	private CardView cardview15;
	private CardView cardview9;
	private ImageView imageview7;
	private ImageView imageview15;
	private ImageView imageview18;
	private ScrollView vscroll1;
	private LinearLayout linear16;
	private LinearLayout linear17;
	private LinearLayout linear18;
	private LinearLayout linear34;
	private LinearLayout l1;
	private LinearLayout l2;
	private TextView t1;
	private ImageView imageview8;
	private TextView tt2;
	private ImageView imageview9;
	private LinearLayout l3;
	private LinearLayout l4;
	private TextView t3;
	private ImageView imageview10;
	private TextView t4;
	private ImageView imageview11;
	private LinearLayout linear39;
	private LinearLayout linear40;
	private LinearLayout l5;
	private TextView t5;
	private ImageView imageview20;
	private LinearLayout linear27;
	private LinearLayout linear35;
	
	private LinearLayout _drawer_linear9;
	private LinearLayout _drawer_back;
	private ImageView _drawer_imageview1;
	private LinearLayout _drawer_linear8;
	private ScrollView _drawer_vscroll1;
	private LinearLayout _drawer_list;
	private LinearLayout _drawer_share_bg;
	private LinearLayout _drawer_about_bg;
	private LinearLayout _drawer_settings_bg;
	private TextView _drawer_communication;
	private LinearLayout _drawer_facebook_bg;
	private LinearLayout _drawer_more_apps_bg;
	private LinearLayout _drawer_exit_bg;
	private ImageView _drawer_share_img;
	private TextView _drawer_share_txt;
	private ImageView _drawer_about;
	private TextView _drawer_about_txt;
	private ImageView _drawer_settings;
	private TextView _drawer_settings_txt;
	private ImageView _drawer_facebook_img;
	private TextView _drawer_facebook_txt;
	private ImageView _drawer_more_apps;
	private TextView _drawer_more_apps_txt;
	private ImageView _drawer_exit_img;
	private TextView _drawer_exit_txt;
	
	/**
	 * Slot reused for each staggered entrance task; reassigning it does not cancel the earlier
	 * task, because the Timer keeps its own reference to every scheduled task.
	 */
	private TimerTask t2;
	private MediaPlayer mo;
	/**
	 * Key "modo" holds "Light" or "Dark"; _Light_Dark writes "Dark" whenever the key is empty, so
	 * later reads see one of the two.
	 */
	private SharedPreferences modo;
	/**
	 * Shared by the ad task in initializeLogic and by every _FadeOut call, so it only ever refers
	 * to the most recent of them.
	 */
	private TimerTask t;
	/**
	 * Slot for the short background-swap tasks that the touch listeners create on each press and
	 * release.
	 */
	private TimerTask time;
	private SharedPreferences spinUC;
	/**
	 * Kept as a double; only the exact values 0, 1 and 2 are ever compared.
	 */
	private double drawerTaps = 0;
	private AlertDialog.Builder d;
	/**
	 * Key "onetime" stays empty until the rating dialog is dismissed, which stores "used" and
	 * stops later database events from opening _review again.
	 */
	private SharedPreferences onetime;
	/**
	 * Points at the "update" node; _update_child_listener watches its children from initialize
	 * until onDestroy removes it.
	 */
	private DatabaseReference update = _firebase.getReference("update");
	private ChildEventListener _update_child_listener;
	private Intent lin = new Intent();
	private TimerTask refrash;
	/**
	 * Key "myC" is seeded with "0" by initializeLogic when empty, so it is never empty after the
	 * first start.
	 */
	private SharedPreferences myuc;
	private TimerTask bt;
	/**
	 * These five flags record which face in the rating dialog was tapped last; each face handler
	 * sets its own flag and clears the other four, so at most one is true at a time.
	 */
	private boolean boolean3 = false;
	private boolean boolean2 = false;
	private boolean boolean1 = false;
	private boolean boolean4 = false;
	private boolean boolean5 = false;
	private boolean unusedFlagA = false;
	private boolean unusedFlagB = false;
	/**
	 * Intent shared by the tile handlers, the drawer entry and the five-star branch of _review;
	 * setClass fills its component, which persists across taps until replaced or cleared.
	 */
	private Intent go = new Intent();
	private OnCompleteListener<InstanceIdResult> cloud_onCompleteListener;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.home);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		// initializeLogic depends on every view and preference field that initialize assigned, so
		// the two calls must stay in this order.
		initializeLogic();
	}
	
	/**
	 * Binds views, preferences, click handlers and the database listener; styling and animation
	 * are left to initializeLogic. Because the listener is attached here, _review can be triggered
	 * as soon as data arrives, independent of initializeLogic's timers.
	 */
	private void initialize(Bundle _savedInstanceState) {
		_app_bar = findViewById(R.id._app_bar);
		_coordinator = findViewById(R.id._coordinator);
		_toolbar = findViewById(R.id._toolbar);
		setSupportActionBar(_toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v){
					onBackPressed();
				}
			});
		_drawer = findViewById(R.id._drawer);
		// The toggle ties the toolbar's navigation icon to the drawer, and syncState sets that
		// icon to match whether the drawer is currently open.
		ActionBarDrawerToggle _toggle = new ActionBarDrawerToggle(HomeActivity.this, _drawer, _toolbar, R.string.app_name, R.string.app_name);
		_drawer.addDrawerListener(_toggle);
		_toggle.syncState();
		
		LinearLayout _nav_view = findViewById(R.id._nav_view);
		
		linear27 = findViewById(R.id.linear27);
		linear35 = findViewById(R.id.linear35);
		page1 = findViewById(R.id.page1);
		linear2 = findViewById(R.id.linear2);
		linear24 = findViewById(R.id.linear24);
		linear14 = findViewById(R.id.linear14);
		linear3 = findViewById(R.id.linear3);
		linear4 = findViewById(R.id.linear4);
		linear5 = findViewById(R.id.linear5);
		imageview1 = findViewById(R.id.imageview1);
		textview3 = findViewById(R.id.textview3);
		textview4 = findViewById(R.id.textview4);
		imageview2 = findViewById(R.id.imageview2);
		hscroll1 = findViewById(R.id.hscroll1);
		linear38 = findViewById(R.id.linear38);
		cardview3 = findViewById(R.id.cardview3);
		cardview15 = findViewById(R.id.cardview15);
		cardview9 = findViewById(R.id.cardview9);
		imageview7 = findViewById(R.id.imageview7);
		imageview15 = findViewById(R.id.imageview15);
		imageview18 = findViewById(R.id.imageview18);
		vscroll1 = findViewById(R.id.vscroll1);
		linear16 = findViewById(R.id.linear16);
		linear17 = findViewById(R.id.linear17);
		linear18 = findViewById(R.id.linear18);
		linear34 = findViewById(R.id.linear34);
		l1 = findViewById(R.id.l1);
		l2 = findViewById(R.id.l2);
		t1 = findViewById(R.id.t1);
		imageview8 = findViewById(R.id.imageview8);
		tt2 = findViewById(R.id.tt2);
		imageview9 = findViewById(R.id.imageview9);
		l3 = findViewById(R.id.l3);
		l4 = findViewById(R.id.l4);
		t3 = findViewById(R.id.t3);
		imageview10 = findViewById(R.id.imageview10);
		t4 = findViewById(R.id.t4);
		imageview11 = findViewById(R.id.imageview11);
		linear39 = findViewById(R.id.linear39);
		linear40 = findViewById(R.id.linear40);
		l5 = findViewById(R.id.l5);
		t5 = findViewById(R.id.t5);
		imageview20 = findViewById(R.id.imageview20);
		
		// Drawer views are looked up inside _nav_view because ids such as imageview1 and vscroll1
		// also occur in the main layout, and a lookup on the activity returns the first match in
		// the whole tree.
		_drawer_linear9 = _nav_view.findViewById(R.id.linear9);
		_drawer_back = _nav_view.findViewById(R.id.back);
		_drawer_imageview1 = _nav_view.findViewById(R.id.imageview1);
		_drawer_linear8 = _nav_view.findViewById(R.id.linear8);
		_drawer_vscroll1 = _nav_view.findViewById(R.id.vscroll1);
		_drawer_list = _nav_view.findViewById(R.id.list);
		_drawer_share_bg = _nav_view.findViewById(R.id.share_bg);
		_drawer_about_bg = _nav_view.findViewById(R.id.about_bg);
		_drawer_settings_bg = _nav_view.findViewById(R.id.settings_bg);
		_drawer_communication = _nav_view.findViewById(R.id.communication);
		_drawer_facebook_bg = _nav_view.findViewById(R.id.facebook_bg);
		_drawer_more_apps_bg = _nav_view.findViewById(R.id.more_apps_bg);
		_drawer_exit_bg = _nav_view.findViewById(R.id.exit_bg);
		_drawer_share_img = _nav_view.findViewById(R.id.share_img);
		_drawer_share_txt = _nav_view.findViewById(R.id.share_txt);
		_drawer_about = _nav_view.findViewById(R.id.about);
		_drawer_about_txt = _nav_view.findViewById(R.id.about_txt);
		_drawer_settings = _nav_view.findViewById(R.id.settings);
		_drawer_settings_txt = _nav_view.findViewById(R.id.settings_txt);
		_drawer_facebook_img = _nav_view.findViewById(R.id.facebook_img);
		_drawer_facebook_txt = _nav_view.findViewById(R.id.facebook_txt);
		_drawer_more_apps = _nav_view.findViewById(R.id.more_apps);
		_drawer_more_apps_txt = _nav_view.findViewById(R.id.more_apps_txt);
		_drawer_exit_img = _nav_view.findViewById(R.id.exit_img);
		_drawer_exit_txt = _nav_view.findViewById(R.id.exit_txt);
		modo = getSharedPreferences("modo", Activity.MODE_PRIVATE);
		spinUC = getSharedPreferences("spinUC", Activity.MODE_PRIVATE);
		d = new AlertDialog.Builder(this);
		onetime = getSharedPreferences("onetime", Activity.MODE_PRIVATE);
		myuc = getSharedPreferences("myuc", Activity.MODE_PRIVATE);
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Alternates between opening and closing the drawer on each tap
				drawerTaps++;
				// Between taps, drawerTaps holds 0 or 1. Reaching 2 closes the drawer and resets
				// the counter.
				if (drawerTaps == 1) {
					_drawer.openDrawer(Gravity.START);
				}
				else {
					if (drawerTaps == 2) {
						_drawer.closeDrawer(Gravity.START);
						drawerTaps = 0;
					}
				}
			}
		});
		
		// Flips the stored mode and restyles the same views as _Light_Dark; if the key held
		// anything other than "Light" or "Dark", neither branch would run and the tap would do
		// nothing.
		imageview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (modo.getString("modo", "").equals("Light")) {
					// commit writes synchronously, so the new mode is stored before any of the
					// restyling below runs.
					modo.edit().putString("modo", "Dark").commit();
					imageview2.setImageResource(R.drawable.ic_brightness_7_white);
					// 0xFF26292B matches the #26292B navigation bar colour in _Dark. Keep both, and
					// the same value in _Light_Dark, in step.
					page1.setBackgroundColor(0xFF26292B);
					linear35.setBackgroundColor(0xFF26292B);
					l1.setBackgroundResource(R.drawable.neum10);
					l2.setBackgroundResource(R.drawable.neum10);
					l3.setBackgroundResource(R.drawable.neum10);
					l4.setBackgroundResource(R.drawable.neum10);
					l5.setBackgroundResource(R.drawable.neum10);
					linear5.setBackgroundResource(R.drawable.neum8);
					linear3.setBackgroundResource(R.drawable.neum8);
					t1.setTextColor(0xFFF5F5F5);
					tt2.setTextColor(0xFFF5F5F5);
					t3.setTextColor(0xFFF5F5F5);
					t4.setTextColor(0xFFF5F5F5);
					t5.setTextColor(0xFFF5F5F5);
					// Tiles are collapsed first so the five tasks below can grow them back, one
					// tile each at 20, 150, 300, 450 and 600 ms.
					l1.setScaleX(0);
					l2.setScaleY(0);
					l2.setScaleX(0);
					l3.setScaleX(0);
					l3.setScaleX(0);
					l4.setScaleX(0);
					l4.setScaleY(0);
					l5.setScaleY(0);
					l5.setScaleY(0);
					t2 = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// With a duration of 400, l1 starts shrinking at 20 ms,
									// reaches zero by 220 ms, and grows back from 420 ms to full
									// size at 620 ms.
									_FadeOut(l1, 400);
								}
							});
						}
					};
					_timer.schedule(t2, 20);
					t2 = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// Making the tile visible first means it takes part in the
									// animation even if the layout had hidden it.
									l2.setVisibility(View.VISIBLE);
									_FadeOut(l2, 400);
								}
							});
						}
					};
					_timer.schedule(t2, 150);
					t2 = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									l3.setVisibility(View.VISIBLE);
									_FadeOut(l3, 400);
								}
							});
						}
					};
					_timer.schedule(t2, 300);
					t2 = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									l4.setVisibility(View.VISIBLE);
									_FadeOut(l4, 400);
								}
							});
						}
					};
					_timer.schedule(t2, 450);
					t2 = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									l5.setVisibility(View.VISIBLE);
									_FadeOut(l5, 400);
								}
							});
						}
					};
					_timer.schedule(t2, 600);
					// The system bars switch at once while the tiles are still animating, since
					// only the tile steps are delayed.
					_Dark();
				}
				else {
					if (modo.getString("modo", "").equals("Dark")) {
						modo.edit().putString("modo", "Light").commit();
						imageview2.setImageResource(R.drawable.ic_brightness_2_black);
						// #ECF0F3 matches the status and navigation bar colour that _Light sets,
						// so page and bars blend.
						page1.setBackgroundColor(0xFFECF0F3);
						linear35.setBackgroundColor(0xFFECF0F3);
						l1.setBackgroundResource(R.drawable.neum1);
						l2.setBackgroundResource(R.drawable.neum1);
						l3.setBackgroundResource(R.drawable.neum1);
						l4.setBackgroundResource(R.drawable.neum1);
						l5.setBackgroundResource(R.drawable.neum1);
						linear5.setBackgroundResource(R.drawable.neum3);
						linear3.setBackgroundResource(R.drawable.neum3);
						t1.setTextColor(0xFF000000);
						tt2.setTextColor(0xFF000000);
						t3.setTextColor(0xFF000000);
						t4.setTextColor(0xFF000000);
						t5.setTextColor(0xFF000000);
						l1.setScaleX(0);
						l2.setScaleY(0);
						l2.setScaleX(0);
						l3.setScaleX(0);
						l3.setScaleX(0);
						l4.setScaleX(0);
						l4.setScaleY(0);
						l5.setScaleY(0);
						l5.setScaleY(0);
						t2 = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										_FadeOut(l1, 400);
									}
								});
							}
						};
						_timer.schedule(t2, 20);
						t2 = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										l2.setVisibility(View.VISIBLE);
										_FadeOut(l2, 400);
									}
								});
							}
						};
						_timer.schedule(t2, 150);
						t2 = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										l3.setVisibility(View.VISIBLE);
										_FadeOut(l3, 400);
									}
								});
							}
						};
						_timer.schedule(t2, 300);
						t2 = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										l4.setVisibility(View.VISIBLE);
										_FadeOut(l4, 400);
									}
								});
							}
						};
						_timer.schedule(t2, 450);
						t2 = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										l5.setVisibility(View.VISIBLE);
										_FadeOut(l5, 400);
									}
								});
							}
						};
						_timer.schedule(t2, 600);
						_Light();
					}
				}
			}
		});
		
		imageview18.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// ACTION_VIEW with a web link lets the system pick a handler; startActivity throws
				// ActivityNotFoundException when no installed app can open it.
				lin.setAction(Intent.ACTION_VIEW);
				lin.setData(Uri.parse("https://t.me/sample_channel"));
				startActivity(lin);
			}
		});
		
		l1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Because go is shared, setClass here replaces whatever component an earlier tap
				// or the drawer entry left in it.
				go.setClass(getApplicationContext(), NotificationsActivity.class);
				startActivity(go);
			}
		});
		
		l2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				go.setClass(getApplicationContext(), Get20ucActivity.class);
				startActivity(go);
			}
		});
		
		l3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				go.setClass(getApplicationContext(), RoyalpassActivity.class);
				startActivity(go);
			}
		});
		
		l4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// This tile opens no screen and only shows a long default-style toast.
				TastyToast.makeText(getApplicationContext(), "Coming Soon......", TastyToast.LENGTH_LONG, TastyToast.DEFAULT);
			}
		});
		
		l5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				go.setClass(getApplicationContext(), WineActivity.class);
				startActivity(go);
			}
		});
		
		cloud_onCompleteListener = new OnCompleteListener<InstanceIdResult>() {
			@Override
			public void onComplete(Task<InstanceIdResult> _param1) {
				final boolean _success = _param1.isSuccessful();
				final String _token = _param1.getResult().getToken();
				final String _errorMessage = _param1.getException()!=null?_param1.getException().getMessage():"";
				
			}
		};
		
		// Firebase calls onChildAdded once for each child already under "update" when the listener
		// is attached, and again for every child added later.
		_update_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				// Only the child keyed "app_update" matters. Example: {rate: "yes"} with "onetime"
				// empty opens _review; {rate: "no"}, a missing "rate", or "onetime" set to "used"
				// does nothing.
				if (_childKey.equals("app_update")) {
					if (_childValue.containsKey("rate")) {
						if (_childValue.get("rate").toString().equals("yes")) {
							if (onetime.getString("onetime", "").equals("")) {
								_review();
							}
							
						}
					}
				}
			}
			
			// Edits to an existing child arrive here and are not checked, so changing "rate" to
			// "yes" on a child that was already present does not open the dialog.
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
				final int _errorCode = _param1.getCode();
				final String _errorMessage = _param1.getMessage();
				
			}
		};
		// Attaching starts delivery; onDestroy removes this same listener object, so it must stay
		// in this field.
		update.addChildEventListener(_update_child_listener);
		
		_drawer_facebook_bg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// This drawer entry opens ProblemsActivity through the shared go intent, like the
				// tiles do.
				go.setClass(getApplicationContext(), ProblemsActivity.class);
				startActivity(go);
			}
		});
	}
	
	private void initializeLogic() {
		page1.setVisibility(View.VISIBLE);
		LinearLayout _nav_view = findViewById(R.id._nav_view);
		// An alpha of zero makes the drawer panel itself transparent, so only its children's own
		// backgrounds are drawn.
		_nav_view.setBackgroundDrawable(new ColorDrawable(0x00000000));
		_ui();
		// _Light_Dark must run before _touchListener below: that method picks its pressed
		// backgrounds from the mode and attaches nothing while the key is empty.
		_Light_Dark();
		// Same collapse as in the toggle handler, followed by the same 20 to 600 ms stagger on the
		// five tiles.
		l1.setScaleX(0);
		l2.setScaleY(0);
		l2.setScaleX(0);
		l3.setScaleX(0);
		l3.setScaleX(0);
		l4.setScaleX(0);
		l4.setScaleY(0);
		l5.setScaleX(0);
		l5.setScaleY(0);
		t2 = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						_FadeOut(l1, 400);
					}
				});
			}
		};
		_timer.schedule(t2, 20);
		t2 = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						l2.setVisibility(View.VISIBLE);
						_FadeOut(l2, 400);
					}
				});
			}
		};
		_timer.schedule(t2, 150);
		t2 = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						l3.setVisibility(View.VISIBLE);
						_FadeOut(l3, 400);
					}
				});
			}
		};
		_timer.schedule(t2, 300);
		t2 = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						l4.setVisibility(View.VISIBLE);
						_FadeOut(l4, 400);
					}
				});
			}
		};
		_timer.schedule(t2, 450);
		t2 = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						l5.setVisibility(View.VISIBLE);
						_FadeOut(l5, 400);
					}
				});
			}
		};
		_timer.schedule(t2, 600);
		_hide();
		// The anonymous subclass exists only so getIns can set a 12 px corner radius and white
		// fill and return the drawable itself within one expression.
		_drawer_back.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			}
		}.getIns(12, 0xFFFFFFFF));
		_touchListener(linear3);
		_touchListener(linear5);
		// Each drawer entry gets a white fill, a 1 px #4E4F4E border and 5 px corners.
		_borderliner(_drawer_share_bg, "#ffffff", 1, "#4E4F4E", 5);
		_borderliner(_drawer_more_apps_bg, "#ffffff", 1, "#4E4F4E", 5);
		_borderliner(_drawer_exit_bg, "#ffffff", 1, "#4E4F4E", 5);
		_borderliner(_drawer_about_bg, "#ffffff", 1, "#4E4F4E", 5);
		_borderliner(_drawer_settings_bg, "#ffffff", 1, "#4E4F4E", 5);
		if (myuc.getString("myC", "").equals("")) {
			myuc.edit().putString("myC", "0").commit();
		}
		// setElevation takes pixels, so 13 gives a smaller shadow on dense screens than 13 dp
		// would.
		linear4.setElevation(13);
		// The ad SDK is initialised before the ad task below is scheduled, and its splash ad is
		// turned off.
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);StartAppAd.disableSplash();
		t = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// All four display callbacks are empty, so whether the ad shows, is
						// clicked or fails changes nothing here.
						StartAppAd startAppAd = new StartAppAd(HomeActivity.this);
startAppAd.showAd(new AdDisplayListener() {
@Override
public void adHidden(Ad ad) {
}
@Override
public void adDisplayed(Ad ad) {
}
@Override
public void adClicked(Ad ad) {
}
@Override
public void adNotDisplayed(Ad ad) {
}
});
					}
				});
			}
		};
		// At 2000 ms the ad comes after the entrance: the last tile starts at 600 ms, shrinks
		// until 800 ms and finishes growing by 1200 ms.
		_timer.schedule(t, 2000);
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Override
	protected void onDestroy() {
		// The database listener and the timer's pending tasks would otherwise outlive the screen.
		update.removeEventListener(_update_child_listener);
		_timer.cancel();
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		// The ad SDK is given the back press before super finishes the activity.
		StartAppAd.onBackPressed(this);
		super.onBackPressed();
	}
	
	/**
	 * Tints the brightness icon with the same orange in pressed and unpressed states, then loads
	 * one asset font twice, bold for textview3 and normal for textview4; createFromAsset throws if
	 * the asset is absent.
	 */
	public void _ui() {
		_ICC(imageview2, "#FF9800", "#FF9800");
		textview3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/hevo.ttf"), Typeface.BOLD);
		textview4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/hevo.ttf"), Typeface.NORMAL);
	}
	
	
	public void _removeScollBar(View _view) {
		_view.setVerticalScrollBarEnabled(false);
		_view.setHorizontalScrollBarEnabled(false);
	}
	
	
	/**
	 * Attaches a press effect chosen by the mode at call time: on ACTION_DOWN the view scales to
	 * 0.6 over 20 ms and its background swaps after 20 ms; on ACTION_UP both revert. The
	 * brightness toggle does not call this again, so the effect keeps the mode it was attached
	 * with.
	 */
	public void _touchListener(final View _view) {
		if (modo.getString("modo", "").equals("Light")) {
			_view.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Returning true for down and up consumes those events, so the view's own
					// onTouchEvent, and any click handling in it, does not run; other actions,
					// including ACTION_CANCEL, return false and leave the view scaled as it is.
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
						time = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										_view.setBackgroundResource(R.drawable.neum4);
									}
								});
							}
						};
						_timer.schedule(time, 20);
						_Animator(_view, "scaleX", 0.6, 20);
						_Animator(_view, "scaleY", 0.6, 20);
						break;
						case MotionEvent.ACTION_UP:
						time = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										_view.setBackgroundResource(R.drawable.neum3);
									}
								});
							}
						};
						_timer.schedule(time, 20);
						_Animator(_view, "scaleX", 1, 20);
						_Animator(_view, "scaleY", 1, 20);
						break;
						default:
						return false;
					}
					return true;
				}
			});
		}
		else {
			// In dark mode both press and release set neum8, so only the scale change is visible.
			if (modo.getString("modo", "").equals("Dark")) {
				_view.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch (event.getAction()) {
							case MotionEvent.ACTION_DOWN:
							time = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											_view.setBackgroundResource(R.drawable.neum8);
										}
									});
								}
							};
							_timer.schedule(time, 20);
							_Animator(_view, "scaleX", 0.6, 20);
							_Animator(_view, "scaleY", 0.6, 20);
							break;
							case MotionEvent.ACTION_UP:
							time = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											_view.setBackgroundResource(R.drawable.neum8);
										}
									});
								}
							};
							_timer.schedule(time, 20);
							_Animator(_view, "scaleX", 1, 20);
							_Animator(_view, "scaleY", 1, 20);
							break;
							default:
							return false;
						}
						return true;
					}
				});
			}
		}
	}
	
	
	/**
	 * Shrinks the view to zero scale over 200 ms and, _dur ms after the call, grows it back to
	 * full size over 200 ms. With _dur below 200 the grow would begin while the shrink is still
	 * running on the same properties.
	 */
	public void _FadeOut(final View _view, final double _dur) {
		_Animator(_view, "scaleX", 0, 200);
		_Animator(_view, "scaleY", 0, 200);
		t = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						_Animator(_view, "scaleX", 1, 200);
						_Animator(_view, "scaleY", 1, 200);
					}
				});
			}
		};
		// The cast truncates toward zero, so 400.0 becomes 400 ms and 399.9 would become 399.
		_timer.schedule(t, (int)(_dur));
	}
	
	
	/**
	 * A single float value makes ObjectAnimator run from the property's current value to this one,
	 * finding the setter by name, for example setScaleX for "scaleX". Each call builds a new
	 * animator and does not cancel one already running on the same property.
	 */
	public void _Animator(final View _view, final String _animationType, final double _animation, final double _duration) {
		ObjectAnimator anim = new ObjectAnimator();
		anim.setTarget(_view);
		anim.setPropertyName(_animationType);
		anim.setFloatValues((float)_animation);
		anim.setDuration((long)_duration);
		anim.setInterpolator(new AccelerateDecelerateInterpolator());
		anim.start();
	}
	
	
	/**
	 * Same press effect as _touchListener but with neum2/neum1 in light mode and neum10 for both
	 * states in dark mode; it writes back the mode it just read, so the stored value does not
	 * change.
	 */
	public void _tl2(final View _view) {
		if (modo.getString("modo", "").equals("Light")) {
			modo.edit().putString("modo", "Light").commit();
			_view.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
						time = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										_view.setBackgroundResource(R.drawable.neum2);
									}
								});
							}
						};
						_timer.schedule(time, 20);
						_Animator(_view, "scaleX", 0.6, 20);
						_Animator(_view, "scaleY", 0.6, 20);
						break;
						case MotionEvent.ACTION_UP:
						time = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										_view.setBackgroundResource(R.drawable.neum1);
									}
								});
							}
						};
						_timer.schedule(time, 20);
						_Animator(_view, "scaleX", 1, 20);
						_Animator(_view, "scaleY", 1, 20);
						break;
						default:
						return false;
					}
					return true;
				}
			});
		}
		else {
			if (modo.getString("modo", "").equals("Dark")) {
				modo.edit().putString("modo", "Dark").commit();
				_view.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch (event.getAction()) {
							case MotionEvent.ACTION_DOWN:
							time = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											_view.setBackgroundResource(R.drawable.neum10);
										}
									});
								}
							};
							_timer.schedule(time, 20);
							_Animator(_view, "scaleX", 0.6, 20);
							_Animator(_view, "scaleY", 0.6, 20);
							break;
							case MotionEvent.ACTION_UP:
							time = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											_view.setBackgroundResource(R.drawable.neum10);
										}
									});
								}
							};
							_timer.schedule(time, 20);
							_Animator(_view, "scaleX", 1, 20);
							_Animator(_view, "scaleY", 1, 20);
							break;
							default:
							return false;
						}
						return true;
					}
				});
			}
		}
	}
	
	
	/**
	 * Same press effect with the reverse light pair, neum1 pressed and neum2 released, and neum9
	 * pressed and neum10 released in dark mode.
	 */
	public void _tl3(final View _view) {
		if (modo.getString("modo", "").equals("Light")) {
			_view.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
						time = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										_view.setBackgroundResource(R.drawable.neum1);
									}
								});
							}
						};
						_timer.schedule(time, 20);
						_Animator(_view, "scaleX", 0.6, 20);
						_Animator(_view, "scaleY", 0.6, 20);
						break;
						case MotionEvent.ACTION_UP:
						time = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										_view.setBackgroundResource(R.drawable.neum2);
									}
								});
							}
						};
						_timer.schedule(time, 20);
						_Animator(_view, "scaleX", 1, 20);
						_Animator(_view, "scaleY", 1, 20);
						break;
						default:
						return false;
					}
					return true;
				}
			});
		}
		else {
			if (modo.getString("modo", "").equals("Dark")) {
				_view.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch (event.getAction()) {
							case MotionEvent.ACTION_DOWN:
							time = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											_view.setBackgroundResource(R.drawable.neum9);
										}
									});
								}
							};
							_timer.schedule(time, 20);
							_Animator(_view, "scaleX", 0.6, 20);
							_Animator(_view, "scaleY", 0.6, 20);
							break;
							case MotionEvent.ACTION_UP:
							time = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											_view.setBackgroundResource(R.drawable.neum10);
										}
									});
								}
							};
							_timer.schedule(time, 20);
							_Animator(_view, "scaleX", 1, 20);
							_Animator(_view, "scaleY", 1, 20);
							break;
							default:
							return false;
						}
						return true;
					}
				});
			}
		}
	}
	
	
	public void _ICC(final ImageView _image, final String _color1, final String _color2) {
		// The first matching state set wins: {-state_pressed} covers every unpressed state and
		// {state_pressed} the pressed one. Color.parseColor throws IllegalArgumentException on a
		// malformed string.
		_image.setImageTintList(new ColorStateList(new int[][] {{-android.R.attr.state_pressed}, {android.R.attr.state_pressed}}, new int[] {Color.parseColor(_color1), Color.parseColor(_color2)}));
	}
	
	
	public void _Light_Dark() {
		// On first start the key is empty, so "Dark" is written and the dark branch below runs.
		if (modo.getString("modo", "").equals("")) {
			modo.edit().putString("modo", "Dark").commit();
		}
		if (modo.getString("modo", "").equals("Light")) {
			page1.setBackgroundColor(0xFFECF0F3);
			imageview2.setImageResource(R.drawable.ic_brightness_2_black);
			l1.setBackgroundResource(R.drawable.neum1);
			l2.setBackgroundResource(R.drawable.neum1);
			l3.setBackgroundResource(R.drawable.neum1);
			l4.setBackgroundResource(R.drawable.neum1);
			l5.setBackgroundResource(R.drawable.neum1);
			linear5.setBackgroundResource(R.drawable.neum3);
			linear3.setBackgroundResource(R.drawable.neum3);
			t1.setTextColor(0xFF000000);
			tt2.setTextColor(0xFF000000);
			t3.setTextColor(0xFF000000);
			t4.setTextColor(0xFF000000);
			t5.setTextColor(0xFF000000);
			_Light();
		}
		else {
			if (modo.getString("modo", "").equals("Dark")) {
				// The two branches call _Light and _Dark at different points; order does not
				// matter here, because those methods only touch the window and linear2, not the
				// views styled alongside.
				_Dark();
				page1.setBackgroundColor(0xFF26292B);
				l1.setBackgroundResource(R.drawable.neum10);
				imageview2.setImageResource(R.drawable.ic_brightness_7_white);
				l2.setBackgroundResource(R.drawable.neum10);
				l3.setBackgroundResource(R.drawable.neum10);
				l4.setBackgroundResource(R.drawable.neum10);
				l5.setBackgroundResource(R.drawable.neum10);
				linear5.setBackgroundResource(R.drawable.neum8);
				linear3.setBackgroundResource(R.drawable.neum8);
				t1.setTextColor(0xFFF5F5F5);
				tt2.setTextColor(0xFFF5F5F5);
				t3.setTextColor(0xFFF5F5F5);
				t4.setTextColor(0xFFF5F5F5);
				t5.setTextColor(0xFFF5F5F5);
			}
		}
	}
	
	
	public void _Light() {
		
		// OR-ing the flag in keeps the other system UI flags and asks for dark status bar icons
		// over the light #ECF0F3 bar.
		getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		Window window = HomeActivity.this.getWindow();
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		// Status and navigation bar colours only take effect with
		// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and translucent status cleared.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(Color.parseColor("#ECF0F3"));
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setNavigationBarColor(Color.parseColor("#ECF0F3"));
		// Unlike the OR above, this replaces linear2's own flags with only the light navigation
		// bar flag, asking for dark navigation icons over the #ECF0F3 bar.
		linear2.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
	}
	
	
	public void _Dark() {
		
		getWindow().setStatusBarColor(getColor(R.color.colorPrimaryDark));
		// AND-NOT clears the light status bar flag, so the icons stay light on the dark bar
		// whatever the flag was before.
		getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		
		getWindow().setNavigationBarColor(getColor(R.color.colorPrimaryDark));
		// The light navigation bar flag is cleared the same way as the status bar flag above.
		getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
		Window window = HomeActivity.this.getWindow();
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		// This last call wins over the colorPrimaryDark navigation colour set above, so the bar
		// ends up #26292B.
		window.setNavigationBarColor(Color.parseColor("#26292B"));
	}
	
	
	public void _hide() {
		// Any exception, including a missing action bar, is swallowed and the call does nothing.
		try{getSupportActionBar().hide();}catch(Exception e){}
	}
	
	
	/**
	 * Builds a rounded rectangle with a fill and a border and sets it as the view's background.
	 * Both sizes are cast to int pixels, so 1.7 becomes 1; each colour string goes through
	 * Color.parseColor.
	 */
	public void _borderliner(final View _view, final String _color, final double _brsize, final String _brcolor, final double _radius) {
		
		GradientDrawable gg = new GradientDrawable();
		
		gg.setColor(Color.parseColor(_color));
		
		gg.setCornerRadius((int)_radius);
		
		gg.setStroke((int)_brsize, Color.parseColor(_brcolor));
		
		_view.setBackground(gg);
		
	}
	
	
	/**
	 * Shows a rating dialog with five faces. The text box is hidden and the submit button disabled
	 * until a face is tapped; faces one to three need written feedback, which goes out by mail,
	 * face four only thanks, and face five opens the store page.
	 */
	public void _review() {
		final AlertDialog dialog1 = new AlertDialog.Builder(this).create();
		View inflate = getLayoutInflater().inflate(R.layout.cus, null);
		dialog1.setView(inflate);
		
		final ImageView im1 = inflate.findViewById(R.id.im1);
		final ImageView im2 = inflate.findViewById(R.id.im2);
		final ImageView im3 = inflate.findViewById(R.id.im3);
		final ImageView im4 = inflate.findViewById(R.id.im4);
		final EditText edit = inflate.findViewById(R.id.edit);
		final ImageView im5 = inflate.findViewById(R.id.im5);
		final TextView text_info = inflate.findViewById(R.id.text_info);
		final Button mbutton = inflate.findViewById(R.id.mbutton);
		// Not cancelable, so back and outside taps do nothing; the submit paths below are the only
		// ways to dismiss it, and only dismissal stores "used" in "onetime".
		dialog1.setCancelable(false);
		// Changing the views after show works because they belong to the inflated layout the
		// dialog already displays.
		dialog1.show();
		edit.setVisibility(View.GONE);
		mbutton.setEnabled(false);
		im1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				text_info.setText("That's not the experience we'd like\nyou to have. Please share your\nfeedback below.");
				text_info.setTextColor(0xFF000000);
				im1.setImageResource(R.drawable.baa_1);
				im2.setImageResource(R.drawable.bae_2);
				im3.setImageResource(R.drawable.bae_3);
				im4.setImageResource(R.drawable.bae_4);
				im5.setImageResource(R.drawable.bae_5);
				boolean1 = true;
				boolean2 = false;
				boolean3 = false;
				boolean4 = false;
				boolean5 = false;
				edit.setVisibility(View.VISIBLE);
				mbutton.setEnabled(true);
			}
		});
		im2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				text_info.setText("Uh oh! Could you tell us more about\nwhat we could improve?");
				// Faces up to the tapped one get its highlighted image and higher faces their
				// plain images; tapping im3, for example, sets im1 to im3 to baa_3 and im4 and im5
				// to bae_4 and bae_5.
				im1.setImageResource(R.drawable.baa_2);
				im2.setImageResource(R.drawable.baa_2);
				im3.setImageResource(R.drawable.bae_3);
				im4.setImageResource(R.drawable.bae_4);
				im5.setImageResource(R.drawable.bae_5);
				boolean1 = false;
				boolean2 = true;
				boolean3 = false;
				boolean4 = false;
				boolean5 = false;
				edit.setVisibility(View.VISIBLE);
				mbutton.setEnabled(true);
			}
		});
		im3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				text_info.setText("Thanks for your feedback, is there\nsomething specific that you think we\ncould improve?");
				im1.setImageResource(R.drawable.baa_3);
				im2.setImageResource(R.drawable.baa_3);
				im3.setImageResource(R.drawable.baa_3);
				im4.setImageResource(R.drawable.bae_4);
				im5.setImageResource(R.drawable.bae_5);
				boolean1 = false;
				boolean2 = false;
				boolean3 = true;
				boolean4 = false;
				boolean5 = false;
				edit.setVisibility(View.VISIBLE);
				mbutton.setEnabled(true);
			}
		});
		im4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				text_info.setText("Thank you! Your feedback inspires\nus to improve.");
				im1.setImageResource(R.drawable.baa_4);
				im2.setImageResource(R.drawable.baa_4);
				im3.setImageResource(R.drawable.baa_4);
				im4.setImageResource(R.drawable.baa_4);
				im5.setImageResource(R.drawable.bae_5);
				boolean1 = false;
				boolean2 = false;
				boolean3 = false;
				boolean4 = true;
				boolean5 = false;
				// Faces four and five hide the text box, since their submit paths never read it.
				mbutton.setEnabled(true);
				edit.setVisibility(View.GONE);
			}
		});
		im5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				text_info.setText("Thank you! Your awesome feedback\njust made our day! give us 5 star in play store");
				im1.setImageResource(R.drawable.baa_5);
				im2.setImageResource(R.drawable.baa_5);
				im3.setImageResource(R.drawable.baa_5);
				im4.setImageResource(R.drawable.baa_5);
				im5.setImageResource(R.drawable.baa_5);
				boolean1 = false;
				boolean2 = false;
				boolean3 = false;
				boolean4 = false;
				boolean5 = true;
				mbutton.setEnabled(true);
				edit.setVisibility(View.GONE);
			}
		});
		mbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dismiss listener is attached on every button tap, before any dismiss below,
				// and each new one replaces the last.
				dialog1.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						onetime.edit().putString("onetime", "used").commit();
					}
				});
				// Faces one to three share one path: empty text shows a message and keeps the
				// dialog open; otherwise a mailto: ACTION_SENDTO intent, which only mail apps
				// handle, carries the text and the dialog is dismissed.
				if (boolean1) {
					if (edit.getText().toString().equals("")) {
						SketchwareUtil.showMessage(getApplicationContext(), "Please enter your review");
					}
					else {
						Intent intent = new Intent(android.content.Intent.ACTION_SENDTO);
						intent.setData(Uri.parse("mailto:"));
						intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"feedback@app.example"});
						intent.putExtra(Intent.EXTRA_SUBJECT, "Review");
						intent.putExtra(Intent.EXTRA_TEXT, edit.getText().toString());
						// The chooser lets the user pick the mail app each time instead of using a
						// default.
						startActivity(Intent.createChooser(intent, "Email via..."));
						dialog1.dismiss();
					}
				}
				else {
					if (boolean2) {
						if (edit.getText().toString().equals("")) {
							SketchwareUtil.showMessage(getApplicationContext(), "Please enter your review");
						}
						else {
							Intent intent = new Intent(android.content.Intent.ACTION_SENDTO);
							intent.setData(Uri.parse("mailto:"));
							intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"feedback@app.example"});
							intent.putExtra(Intent.EXTRA_SUBJECT, "Review");
							intent.putExtra(Intent.EXTRA_TEXT, edit.getText().toString());
							startActivity(Intent.createChooser(intent, "Email via..."));
							dialog1.dismiss();
						}
					}
					else {
						if (boolean3) {
							if (edit.getText().toString().equals("")) {
								SketchwareUtil.showMessage(getApplicationContext(), "Please enter your review");
							}
							else {
								Intent intent = new Intent(android.content.Intent.ACTION_SENDTO);
								intent.setData(Uri.parse("mailto:"));
								intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"feedback@app.example"});
								intent.putExtra(Intent.EXTRA_SUBJECT, "Review");
								intent.putExtra(Intent.EXTRA_TEXT, edit.getText().toString());
								startActivity(Intent.createChooser(intent, "Email via..."));
								dialog1.dismiss();
							}
						}
						else {
							if (boolean4) {
								// Dismissing here runs the dismiss listener attached above, so
								// "onetime" becomes "used" on this path too.
								dialog1.dismiss();
								TastyToast.makeText(getApplicationContext(), "Thanks for your feedback", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
							}
							else {
								if (boolean5) {
									// The shared intent may still name a screen that a tile
									// set, which would win over the store page.
									go.setComponent(null);
									// ACTION_VIEW with the store page URI is handled by whichever
									// app claims that link.
									go.setAction(Intent.ACTION_VIEW);
									go.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.EvvoBex.Free.UC"));
									startActivity(go);
									dialog1.dismiss();
									// The toast goes through the application context, so it can
									// still appear after the dialog has closed.
									TastyToast.makeText(getApplicationContext(), "Waiting for your Review!!", TastyToast.LENGTH_LONG, TastyToast.INFO);
								}
							}
						}
					}
				}
			}
		});
	}
	
	@Deprecated
	public void showMessage(String _s) {
		// Short toast built on the application context, so it does not depend on this activity's
		// window.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Converts dp to pixels using the display density; on a density of 2.0, an input of 8
		// returns 16.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
