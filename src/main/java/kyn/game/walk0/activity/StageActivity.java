/*
 * Keeps a run across stages: current stage, cumulative score, power carried between rounds, and
 * whether the run has ended. start_btn launches GameActivity with these values, and
 * onActivityResult applies its outcome. On success it advances the stage, adds the bonus and may
 * store a new high score. On failure it sends the score to the ranking service and switches the
 * screen to retry mode. end_btn and Back return score and stage to the caller.
 */
package kyn.game.walk0.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import jp.basicinc.gamefeat.ranking.android.sdk.controller.GFRankingController;

import kyn.game.walk0.R;
import kyn.game.walk0.model.GameUtil;

/**
 * ステージ選択
 * （ホーム）
 */
public class StageActivity extends Activity {
	
	/** ステージ */
	private int stage = 1;
	/** スコア */
	private int score = 0;
	/** パワー */
	private int power = 5;
	/** 状態（0：終了状態、1:ゲーム可能） */
	private int state = 1;
	
	/** サブ画面遷移用キーCD */
	private static final int SUB_ACTIVITY = 1001;
	
	/** ユーザ名 */
	String userName = "";

	/**
	 * 初期処理
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// タイトル非表示
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_stage);
		
		// Every new instance starts a fresh run: stage 1, score 0, power 5.
		stage = 1;
		score = 0;
		power = 5;
		state = 1;
		
		// 画面表示を初期化
		setLabel(false);
		setScore(score);
		visibledButton(true);
		visibledChara(stage);
	}

	/**
	 * ゲーム開始用ボタン
	 * @param view
	 */
	public void start_btn(View view){
		
		// State 0 means the last round failed, so pressing RETRY starts the run over instead of
		// replaying the failed stage.
		if(state == 0){
			stage = 1;
			score = 0;
			power = 5;
			state = 1;
		}
		
		Intent intent = new Intent(this,GameActivity.class);
		intent.putExtra("stage",stage);
		intent.putExtra("score",score);
		intent.putExtra("power",power);
		// The request code lets onActivityResult ignore results from other activities.
		startActivityForResult(intent, SUB_ACTIVITY);
	}
	
	/**
	 * 終了用ボタン
	 * @param view
	 */
	public void end_btn(View view){
		// Returns the current run's score and stage; the caller shown only rereads the stored high
		// score.
		Intent data = new Intent();
		data.putExtra("score", score);
		data.putExtra("stage", stage);
		setResult(RESULT_OK, data);
		finish();
	}
	
	/**
	 * 再描画処理
	 */
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data) {
		// Results from other request codes, or rounds not finished through the dialog, leave the
		// run unchanged.
		if( requestCode != SUB_ACTIVITY ){
			return;
		}
		if( resultCode != RESULT_OK ){
			return;
		}
		int flg =  data.getIntExtra("flg", 0);
		// Power is taken from the result even on failure; retry then resets it to 5.
		power =  data.getIntExtra("power", 0);
		if(flg == 0){
			// 次のステージへ進む
			stage++;
			// Score is cumulative; example: 40 so far plus a bonus of 8 gives 48, stored only if
			// the saved high score is below 48.
			score += data.getIntExtra("score", 0);
			boolean isHighscore = false;
			int highScore = GameUtil.getHighScore(this);
			if(highScore < score){
				isHighscore = true;
				GameUtil.setHighScore(this, score);
			}
			// Stage has already been incremented, so the label names the stage that comes next.
			setLabel(isHighscore);
			visibledButton(true);
			visibledChara(stage);
		}else{
			// ゲームオーバー
			state = 0;
			
			// ゲーム名
	        String[] gameIds = { "kyn.game.walk0.001" };
	        // ランキングに送信するスコア
	        String[] scores = { ""+score };
	        
	        // On game over, the cumulative score goes to the ranking service as a string under a
	        // fixed game id.
	        GFRankingController appController = GFRankingController.getIncetance(this);
	        appController.sendScore(gameIds, scores);
			
			setLabel(false);
			visibledButton(false);
			
			// Hides the character for the game-over screen.
			ImageView iv = (ImageView)findViewById(R.id.charaview);
			TextView tv = (TextView)findViewById(R.id.textView1);
			iv.setVisibility(View.INVISIBLE);
			tv.setVisibility(View.INVISIBLE);
		}		
		setScore(score);
	}
	
	/**
	 * キャラの表示
	 * @param stage ステージ番号
	 */
	private void visibledChara(int stage){
		ImageView iv = (ImageView)findViewById(R.id.charaview);
		TextView tv = (TextView)findViewById(R.id.textView1);
		// Only stages 4, 10, 20, 35, 55, 80, 110, 150, 200 and 250 show a character image and its
		// caption; every other stage hides both.
		if(stage == 4){
			iv.setVisibility(View.VISIBLE);
			tv.setVisibility(View.VISIBLE);
			iv.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.chara01));
		}else if(stage == 10){
			iv.setVisibility(View.VISIBLE);
			tv.setVisibility(View.VISIBLE);
			iv.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.chara02));
		}else if(stage == 20){
			iv.setVisibility(View.VISIBLE);
			tv.setVisibility(View.VISIBLE);
			iv.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.chara03));
		}else if(stage == 35){
			iv.setVisibility(View.VISIBLE);
			tv.setVisibility(View.VISIBLE);
			iv.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.chara04));
		}else if(stage == 55){
			iv.setVisibility(View.VISIBLE);
			tv.setVisibility(View.VISIBLE);
			iv.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.chara05));
		}else if(stage == 80){
			iv.setVisibility(View.VISIBLE);
			tv.setVisibility(View.VISIBLE);
			iv.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.chara06));
		}else if(stage == 110){
			iv.setVisibility(View.VISIBLE);
			tv.setVisibility(View.VISIBLE);
			iv.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.chara07));
		}else if(stage == 150){
			iv.setVisibility(View.VISIBLE);
			tv.setVisibility(View.VISIBLE);
			iv.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.chara08));
		}else if(stage == 200){
			iv.setVisibility(View.VISIBLE);
			tv.setVisibility(View.VISIBLE);
			iv.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.chara09));
		}else if(stage == 250){
			iv.setVisibility(View.VISIBLE);
			tv.setVisibility(View.VISIBLE);
			iv.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.chara10));
		}else{
			iv.setVisibility(View.INVISIBLE);
			tv.setVisibility(View.INVISIBLE);			
		}
		// Records the stage each time this runs, whether or not a character is shown.
		GameUtil.setLastStage(this, stage);
	}
	
	/**
	 * 「次のステージ」ラベル設定
	 * @param flg true：ハイスコア、false:ノーマル
	 */
	private void setLabel(boolean flg){
		TextView text = (TextView)findViewById(R.id.tv_stage);
		text.setText("Next Stage " + String.valueOf(stage));
		if(flg){
			findViewById(R.id.tv_highscore).setVisibility(View.VISIBLE);
		}else{
			findViewById(R.id.tv_highscore).setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * スコア設定
	 * @param score　スコア
	 */
	private void setScore(int score){
		TextView text = (TextView)findViewById(R.id.tv_score);
		text.setText("Score " + String.valueOf(score));
	}
	
	/**
	 * ボタン設定
	 * @param flg true：次のステージを表示、false:リトライを表示
	 */
	private void visibledButton(boolean flg){
		Button startBtn = (Button)findViewById(R.id.start_btn);
		Button endBtn = (Button)findViewById(R.id.end_btn);
		
		// True shows NEXT STAGE and hides the end button; false shows RETRY and offers the end
		// button.
		if(flg){
			startBtn.setText("NEXT STAGE");
			endBtn.setVisibility(View.INVISIBLE);
		}else{
			startBtn.setText("RETRY");
			endBtn.setVisibility(View.VISIBLE);
		}
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * キーイベント処理
	 */
	@Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
            // 「戻る（Back）」ボタン
            case KeyEvent.KEYCODE_BACK:
            	// Back behaves like end_btn, returning score and stage.
            	Intent data = new Intent();
        		data.putExtra("score", score);
        		data.putExtra("stage", stage);
        		setResult(RESULT_OK, data);
        		finish();
	            return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
	

}
