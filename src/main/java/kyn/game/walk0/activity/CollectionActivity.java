/*
 * Shows a collection screen of ten characters, unlocking each one's button image and description
 * once the saved last stage reaches that character's threshold, and runs icon ads beside it. Four
 * index-aligned tables drive the unlocking: entry i of the stage thresholds decides whether button
 * i gets image i and a listener that shows text i. onCreate must build and init the ad controller
 * before the icon views, onStart, onResume and onStop use it.
 */
package kyn.game.walk0.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;
import jp.basicinc.gamefeat.android.sdk.view.GameFeatIconView;

import kyn.game.walk0.R;
import kyn.game.walk0.model.GameUtil;

/**
 * コレクション画面Activity
 *
 */

public class CollectionActivity extends Activity {
	/**	GameFeatオブジェクト	*/
	private GameFeatAppController gfAppController;
	/**
	 * Description text per character, shown in the introduction field when that character's
	 * unlocked button is tapped; index i matches the same index in the other three tables.
	 */
	private static final String[] CHARA_TXT_TBL = {
		"典型的なWALK。WALKとは地球侵略のためにやってきた異星人のことである。特徴としては基本的に逃げることしか出来ず、頭のボタンを押されてしまうと即死してしまう。",
		"少し老けたWALK。WALKも歳をとるようだ。老けている割には意外と逃げ足は俊敏である。ただ、やはり頭のボタンを押されてしまうと即死してしまう。",
		"意味深なサングラスをかけたWALK。誰も彼の素顔を見たことはない。ただ動きはいたって普通のWALKと変わらず、やはり頭のボタンを押すと死んでしまう。",
		"一段と逃げ足の速いWALK。とにかくなかなか捕まらないのだが、やはり頭のボタンを押すと死んでしまうらしい。",
		"やつれたWALK。おそらく逃げることに必死となり、気が付いたときにはやつれていたのだろう。おそらく頭のボタンを押すと即死するものと思われる。",
		"非常に人間に似た姿をしているが、WALKの一種。逃げることしかしない。頭のボタンを押すと悲鳴をあげながら溶けていく。",
		"WALKの中でも特に性格の悪いWALK。自分が生き残るためには仲間のボタンも押してしまう恐ろしい生き物。",
		"太めのWALK。逃げ足が遅く、すぐに捕まってしまう。食欲が旺盛で、エサを与えるとすぐに寄ってくる。",
		"WALKの女王。同時に５匹以上のWALKを産む力を持っており、生かしておくと地球が危険な状態になる可能性が高い。",
		"WALKのキング。逃げることに関しては他のWALKより絶対的な能力を持っている。しかし頭のボタンを押されると即死してしまう。",
	};
	/**
	 * Minimum last stage needed to unlock each character, in ascending order; for example a last
	 * stage of 20 passes the checks for indexes 0, 1 and 2 (4, 10, 20) and fails at 35, so three
	 * characters are shown.
	 */
	private static final int[] STAGE_TBL = {4,10,20,35,55,80,110,150,200,250};
	/**
	 * Layout ids of the ten character buttons, looked up by the same index as the threshold that
	 * unlocks them.
	 */
	private static final int[] CHARA_TBL = {
		R.id.charaBtn1,
		R.id.charaBtn2,
		R.id.charaBtn3,
		R.id.charaBtn4,
		R.id.charaBtn5,
		R.id.charaBtn6,
		R.id.charaBtn7,
		R.id.charaBtn8,
		R.id.charaBtn9,
		R.id.charaBtn10
	};
	/**
	 * Drawable shown on each button once it is unlocked; a locked button keeps whatever the layout
	 * gives it.
	 */
	private static final int[] IMAGE_TBL = {
		R.drawable.chara01,
		R.drawable.chara02,
		R.drawable.chara03,
		R.drawable.chara04,
		R.drawable.chara05,
		R.drawable.chara06,
		R.drawable.chara07,
		R.drawable.chara08,
		R.drawable.chara09,
		R.drawable.chara10,
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_collection);
		// The controller is created and initialised before the icon views register it as their
		// loader, and the lifecycle methods below rely on this field being set here.
		gfAppController = new GameFeatAppController();
		gfAppController.init(this);
		// 広告更新間隔の設定
		gfAppController.setRefreshInterval(30);
		// アイコン広告のセット
		GameFeatIconView gf_icon1 = (GameFeatIconView) findViewById(R.id.gf_icon1);
		gf_icon1.addLoader(gfAppController);
		GameFeatIconView gf_icon2 = (GameFeatIconView) findViewById(R.id.gf_icon2);
		gf_icon2.addLoader(gfAppController);
		GameFeatIconView gf_icon3 = (GameFeatIconView) findViewById(R.id.gf_icon3);
		gf_icon3.addLoader(gfAppController);
		GameFeatIconView gf_icon4 = (GameFeatIconView) findViewById(R.id.gf_icon4);
		gf_icon4.addLoader(gfAppController);
		
		// The stage is read once and every block below compares against it independently, so
		// unlocking does not depend on earlier blocks having passed.
		int stage = GameUtil.getLastStage(this);
		// Only an unlocked button gets its image and click listener; a locked button gets neither,
		// so tapping it changes nothing in the introduction field.
		if(stage >= STAGE_TBL[0]){
			ImageButton imgBtn = (ImageButton) findViewById(CHARA_TBL[0]);
			Bitmap btn_img = BitmapFactory.decodeResource(getResources(), IMAGE_TBL[0]);
			imgBtn.setImageBitmap(btn_img);
			imgBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The field is looked up on each tap and its whole text is replaced, so only
					// the most recently tapped character's description is shown.
					EditText edit = (EditText)findViewById(R.id.introductionText);
					edit.setText(CHARA_TXT_TBL[0]);
				}
			});
		}
		if(stage >= STAGE_TBL[1]){
			ImageButton imgBtn = (ImageButton) findViewById(CHARA_TBL[1]);
			Bitmap btn_img = BitmapFactory.decodeResource(getResources(), IMAGE_TBL[1]);
			imgBtn.setImageBitmap(btn_img);
			imgBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					EditText edit = (EditText)findViewById(R.id.introductionText);
					edit.setText(CHARA_TXT_TBL[1]);
				}
			});
		}
		if(stage >= STAGE_TBL[2]){
			ImageButton imgBtn = (ImageButton) findViewById(CHARA_TBL[2]);
			Bitmap btn_img = BitmapFactory.decodeResource(getResources(), IMAGE_TBL[2]);
			imgBtn.setImageBitmap(btn_img);
			imgBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					EditText edit = (EditText)findViewById(R.id.introductionText);
					edit.setText(CHARA_TXT_TBL[2]);
				}
			});
		}
		if(stage >= STAGE_TBL[3]){
			ImageButton imgBtn = (ImageButton) findViewById(CHARA_TBL[3]);
			Bitmap btn_img = BitmapFactory.decodeResource(getResources(), IMAGE_TBL[3]);
			imgBtn.setImageBitmap(btn_img);
			imgBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					EditText edit = (EditText)findViewById(R.id.introductionText);
					edit.setText(CHARA_TXT_TBL[3]);
				}
			});
		}
		if(stage >= STAGE_TBL[4]){
			ImageButton imgBtn = (ImageButton) findViewById(CHARA_TBL[4]);
			Bitmap btn_img = BitmapFactory.decodeResource(getResources(), IMAGE_TBL[4]);
			imgBtn.setImageBitmap(btn_img);
			imgBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					EditText edit = (EditText)findViewById(R.id.introductionText);
					edit.setText(CHARA_TXT_TBL[4]);
				}
			});
		}
		if(stage >= STAGE_TBL[5]){
			ImageButton imgBtn = (ImageButton) findViewById(CHARA_TBL[5]);
			Bitmap btn_img = BitmapFactory.decodeResource(getResources(), IMAGE_TBL[5]);
			imgBtn.setImageBitmap(btn_img);
			imgBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					EditText edit = (EditText)findViewById(R.id.introductionText);
					edit.setText(CHARA_TXT_TBL[5]);
				}
			});
		}
		if(stage >= STAGE_TBL[6]){
			ImageButton imgBtn = (ImageButton) findViewById(CHARA_TBL[6]);
			Bitmap btn_img = BitmapFactory.decodeResource(getResources(), IMAGE_TBL[6]);
			imgBtn.setImageBitmap(btn_img);
			imgBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					EditText edit = (EditText)findViewById(R.id.introductionText);
					edit.setText(CHARA_TXT_TBL[6]);
				}
			});
		}
		if(stage >= STAGE_TBL[7]){
			ImageButton imgBtn = (ImageButton) findViewById(CHARA_TBL[7]);
			Bitmap btn_img = BitmapFactory.decodeResource(getResources(), IMAGE_TBL[7]);
			imgBtn.setImageBitmap(btn_img);
			imgBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					EditText edit = (EditText)findViewById(R.id.introductionText);
					edit.setText(CHARA_TXT_TBL[7]);
				}
			});
		}
		if(stage >= STAGE_TBL[8]){
			ImageButton imgBtn = (ImageButton) findViewById(CHARA_TBL[8]);
			Bitmap btn_img = BitmapFactory.decodeResource(getResources(), IMAGE_TBL[8]);
			imgBtn.setImageBitmap(btn_img);
			imgBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					EditText edit = (EditText)findViewById(R.id.introductionText);
					edit.setText(CHARA_TXT_TBL[8]);
				}
			});
		}
		// Last and highest threshold (250); every character is unlocked only once the saved stage
		// reaches it.
		if(stage >= STAGE_TBL[9]){
			ImageButton imgBtn = (ImageButton) findViewById(CHARA_TBL[9]);
			Bitmap btn_img = BitmapFactory.decodeResource(getResources(), IMAGE_TBL[9]);
			imgBtn.setImageBitmap(btn_img);
			imgBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					EditText edit = (EditText)findViewById(R.id.introductionText);
					edit.setText(CHARA_TXT_TBL[9]);
				}
			});
		}
	}
	@Override
	public void onStart() { 
		super.onStart();
		// Activates the ad controller for this activity each time it becomes visible, after
		// onCreate has already initialised it.
		gfAppController.activateGF(this, false, true, false); 
	}

	// アイコン広告の開始
	@Override
	protected void onResume() {
		super.onResume();
		// Icon ads start every time the activity returns to the foreground, including after a
		// return from another screen.
		gfAppController.startIconAd();
	}
	// アイコン広告の停止
	@Override
	public void onStop() {
		super.onStop(); 
		// Icon ads stop whenever the activity is no longer visible, so onResume starts them again
		// on the next return.
		gfAppController.stopIconAd();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true with no items added lets the menu be displayed while leaving it empty.
		return true;
	}
}
