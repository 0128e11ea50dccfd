/*
 * Title screen that starts the ad and ranking SDKs, records a play count and shows the stored high
 * score. The icon-ad loader starts in onResume and stops in onPause, and the cut-in ad is prepared
 * on each resume. Buttons open the stage screen, the collection screen or ranking views. When the
 * stage screen returns RESULT_OK, the high-score label is read again from storage.
 */
package kyn.game.walk0.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.util.Random;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;
import jp.basicinc.gamefeat.ranking.android.sdk.controller.GFRankingController;
import jp.maru.mrd.IconCell;
import jp.maru.mrd.IconLoader;

import kyn.game.walk0.R;
import kyn.game.walk0.model.GameUtil;

import net.app_c.cloud.sdk.AppCCloud;

/**
 * タイトル画面
 */
public class TitleActivity extends Activity {
	
	/** サブ画面遷移用キーCD */
	private static final int SUB_ACTIVITY = 1002;

	private GameFeatAppController gfAppController;
	private AppCCloud appCCloud;
	
	/** 広告表示部 */
	IconLoader<Integer> myIconLoader; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// タイトル非表示
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_title);

		// SDKの立ち上げ
		// GF SDK
		gfAppController = new GameFeatAppController();
		gfAppController.init(this);
		// AppCloudLaunch
		appCCloud = new AppCCloud(this).start();

		// アイコン広告の表示設定
		if (myIconLoader == null) {
            // The null check creates the loader and binds the three icon cells only once; the
            // loader refreshes with an interval value of 60.
            myIconLoader = new IconLoader<Integer>("YOUR_ICON_MEDIA_CODE", this);
            ((IconCell) findViewById(R.id.myCell1)).addToIconLoader(myIconLoader);
            ((IconCell) findViewById(R.id.myCell2)).addToIconLoader(myIconLoader);
            ((IconCell) findViewById(R.id.myCell3)).addToIconLoader(myIconLoader);
            myIconLoader.setRefreshInterval(60);
        }

		// プレイ回数の記録
		GameUtil.setPlayCnt(this);

		// 前回までのハイスコアを表示
		int highScore = GameUtil.getHighScore(this);
		TextView tv = (TextView)findViewById(R.id.tv_highscore);
		tv.setText("　"+ highScore);
	}

	/**
	 * GF登録処理
	 */
	@Override
	public void onStart() {
		super.onStart();

		// GFLaunch
		gfAppController.activateGF(this, false, false, false);
	}

	/**
	 * AppC広告設定
	 */
	@Override
	protected void onResume() {
		super.onResume();
		appCCloud.Ad.initCutin();
		// Loading starts in onResume and stops in onPause, so ads are fetched only while the
		// screen is in the foreground.
		myIconLoader.startLoading();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onPause() {
		myIconLoader.stopLoading();
		super.onPause();
	}

	/**
	 * AppCのCutin広告表示
	 */
	@Override
	public boolean onKeyDown(int nKeyCode, KeyEvent kevent) {
		boolean bRet;
		// Back has a one-in-two chance of showing the cut-in ad instead of the default handling;
		// the other half of the time the default handling runs.
		if (nKeyCode == KeyEvent.KEYCODE_BACK && new Random().nextInt(2) == 0) {
			appCCloud.Ad.callCutinFinish();
			bRet = true;
		}else{
			bRet = super.onKeyDown(nKeyCode, kevent);
		}
		return bRet;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.title, menu);
		return true;
	}

	/**
	 * ステージ選択画面に遷移する
	 * @param view
	 */
	public void start_lv1_btn(View view){
		Intent intent = new Intent(this,StageActivity.class);
		// Request code 1002 is what onActivityResult checks before refreshing the high score.
		startActivityForResult(intent, SUB_ACTIVITY);
	}

	/**
	 * コレクションボタン
	 * @param view
	 */
	public void col_btn(View view){
		Intent intent = new Intent(this,CollectionActivity.class);
		startActivity(intent);
	}

	/**
	 * スコアボード
	 * @param view
	 */
	public void rank_btn(View view){
		gfAppController.show(this);
    }

	/**
	 * ワールドランキング
	 * @param view
	 */
	public void world_rank_btn(View view){
		GFRankingController.show(this, "kyn.game.walk0.001");
	}

	/**
	 * スコアを画面に表示
	 */
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data) {
		if( requestCode != SUB_ACTIVITY ){
			return;
		}
		if( resultCode != RESULT_OK ){
			return;
		}
		// The stage screen may have saved a new high score, so the stored value is read again
		// here.
		int highScore = GameUtil.getHighScore(this);
		TextView tv = (TextView)findViewById(R.id.tv_highscore);
		tv.setText("　"+ String.valueOf(highScore));
	}

}
