/*
 * Runs one timed stage: a countdown of about two seconds, then a ten-second round in which the
 * player must tap every moving target. onCreate reads stage, score and power from the launching
 * intent, places the stage's targets and starts a background thread. That thread posts a message
 * every 50 ms, and the handler on the UI thread updates the clock, moves the targets and checks
 * for time-up. Taps on empty screen drain power. Clearing all targets, running out of time or
 * running out of power each call showD, which returns a result to the caller.
 */
package kyn.game.walk0.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.DecimalFormat;

import kyn.game.walk0.R;
import kyn.game.walk0.model.StageManager;
import kyn.game.walk0.model.WalkObject;

/**
 * ゲーム
 */
public class GameActivity extends Activity implements Runnable{

	/** 制限時間（秒） */
	private static final int MAX_TIME = 10;

	/** 表示しているオブジェクト */
	WalkObject[] targetView;

	/** スレッド用オブジェクト */
	Thread th;
	/** 開始時刻 */
	long start;
	/** 経過時刻 */
	long time;
	/** 表示文字列 */
	String dispScore;
	/** 開始状態（0:開始前、1:開始後、2:終了） */
	int startFlg;
	/** 対象をクリックした回数 */
	int target_click_cnt;
	/** パワーゲージ */
	int power = 0;
	/** 振動用オブジェクト */
	private Vibrator vib;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// タイトル非表示
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_game);

		// Phase flag read by the handler, onTouchEvent and showD: 0 during the countdown, 1 while
		// playing, 2 once the round has ended.
		startFlg = 0;
		target_click_cnt = 0;
		vib = (Vibrator)getSystemService(VIBRATOR_SERVICE);

		// 画面サイズを取得
		WindowManager wm = (WindowManager)getSystemService(WINDOW_SERVICE);
		Display disp = wm.getDefaultDisplay();
		int disW = disp.getWidth();
		int disH = disp.getHeight();

		// インテントからステージ情報を取得
		Intent intent = getIntent();
		// Power carries over from the previous stage and is drawn as the progress bar's value; a
		// missing extra becomes 0.
		power =  intent.getIntExtra("power", 0);
		int stage =  intent.getIntExtra("stage", 0);
		dispScore = "Score " + intent.getIntExtra("score", 0) + "(Stage" + stage + ")";

		// ステージの背景を設定
		StageManager.setBackground(stage, this);

		// ステージのオブジェクトを配置する
		AbsoluteLayout abLayout = (AbsoluteLayout)findViewById(R.id.toplayout);
		targetView = StageManager.getWalkObject(stage, this);
		for(int i=0;i<targetView.length;i++){
			targetView[i].setDisplaySize(disW, disH);
			// Each click hides the target and counts it; once the count reaches the number of
			// targets, the round ends as cleared.
			targetView[i].setOnClickListener( new View.OnClickListener() {
				public void onClick(View v) {
					target_click_cnt++;
					v.setVisibility(View.INVISIBLE);
					if(target_click_cnt >= targetView.length){
						// すべてクリックできた場合
						showD(0);
					}
				}
			});
			abLayout.addView(targetView[i]);	
		}

		// パワーゲージの値をセット
		ProgressBar pb = (ProgressBar)findViewById(R.id.progress_power);
		pb.setProgress(power);

		// 経過時間等の表示
		TextView tv1 = (TextView)findViewById(R.id.tv_point);
		TextView tv2 = (TextView)findViewById(R.id.tv_point2);
		tv1.setVisibility(View.INVISIBLE);
		tv2.setVisibility(View.INVISIBLE);

		// 時間計測を開始し、画面の更新を行うスレッドを起動
		start = System.currentTimeMillis();
		// The thread only posts messages; all view changes happen in the handler on the UI thread.
		th = new Thread(this);
		th.start();

	}

	/**
	 * 終了時処理
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing th makes the run loop exit after its current sleep.
		th = null;
	}

	/**
	 * 終了メッセージを表示
	 * @param flg フラグ（0:時間内に終了、1:時間切れ、2:パワー切れ）
	 */
	private void showD(int flg){

		// 終了状態に設定
		final int retFlg = flg;
		// Setting the phase to 2 stops the handler from updating time, so the bonus below uses the
		// moment the round ended; it also stops taps from draining power.
		startFlg = 2;

		// 終了時の表示物をクリアする
		for(int i=0;i<targetView.length;i++){
			targetView[i].setVisibility(View.INVISIBLE);
		}

		// 得点を計算
		double dTime =  MAX_TIME - time / 1000.0;
		DecimalFormat exFormat2 = new DecimalFormat("000.00");
		// Example: 6.4 s left gives (6 + 1) / 2 + 5 = 8; 0.5 s left gives (0 + 1) / 2 + 5 = 5. The
		// value is also computed for failures, but the caller adds it only when flg is 0.
		final int score = (((int)dTime+1) / 2) + 5;

		// 表示用文字列を設定
		String title = "";
		String message = "";
		if(retFlg == 0){
			title = "Nice Play!!";
			message = "time left：" + exFormat2.format(dTime) + "sec\n";
			message += "Bonus Score：" + score;
		}else if(retFlg == 1){
			title = "GameOver";
			message = "Time's up！";
		}else{
			title = "GameOver";
			message = "Power is 0！";
		}

		// ダイアログを表示　軽量のメッセージアラートを生成する
		new AlertDialog.Builder(this)
		.setCancelable(false)
		.setTitle(title)
		.setMessage(message)
		.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Intent data = new Intent();
				// The caller reads flg to tell success from failure, adds score on success, and
				// keeps power for the next stage.
				data.putExtra("flg", retFlg);
				data.putExtra("score", score);
				data.putExtra("power", power);
				setResult(RESULT_OK, data);
				GameActivity.this.finish();
			}})
			.show();
	}

	/**
	 * スレッド　処理
	 */
	public void run() {
		while(th != null){
			// Posts about 20 ticks a second.
			handler.sendEmptyMessage(0);
			try{
				Thread.sleep(50);
			}catch(InterruptedException e){

			}
		}
	}

	/**
	 * 画面を表示するためのハンドラ。
	 */
	@SuppressLint("NewApi")
	private Handler handler = new Handler(){
		public void handleMessage(Message msg){

			// 経過時間を求める
			if(startFlg < 2){
				long end = System.currentTimeMillis();
				time = end - start;
			}
			double dTime = time / 1000.0;

			// ゲーム開始前の処理
			if(startFlg == 0){
				// Example: for 0 to 1.99 s, (int)dTime is 0 or 1 and countdown is 1 or 0, so
				// "START!!" shows; at 2 s countdown becomes -1 and play begins.
				int countdown = 1 - (int)dTime;
				TextView tv_cd = (TextView)findViewById(R.id.tv_countdown);
				if(countdown >= 0){
					tv_cd.setText("START!!");
				}else{
					tv_cd.setVisibility(View.INVISIBLE);
					TextView tv1 = (TextView)findViewById(R.id.tv_point);
					TextView tv2 = (TextView)findViewById(R.id.tv_point2);
					tv1.setVisibility(View.VISIBLE);
					tv2.setVisibility(View.VISIBLE);
					// 時間計測を開始
					start = System.currentTimeMillis(); 
					startFlg = 1;
					// 表示対象を設定する
					for(int i=0;i<targetView.length;i++){
						targetView[i].setVisibility(View.VISIBLE);
					}
				}
			}
			
			// 時間切の場合の処理
			if(startFlg == 1 && (MAX_TIME - dTime) <= 0){
				vib.vibrate(50);
				showD(1);
			}

			// 表示対象を動かす
			for(int i=0;i<targetView.length;i++){
				WalkObject walkObj = targetView[i];
				// Targets receive the whole seconds remaining; during the countdown this is
				// derived from countdown time (about 10 down to 8).
				walkObj.move((int)(MAX_TIME - dTime));
			}

			// 文字列として表示する
			DecimalFormat exFormat2 = new DecimalFormat("000.00");
			TextView tv1 = (TextView)findViewById(R.id.tv_point);
			TextView tv2 = (TextView)findViewById(R.id.tv_point2);
			// Clamps the display so the clock never shows a negative time after it runs out.
			if((MAX_TIME - dTime) < 0){
				tv2.setText("000.00");
			}else{
				tv2.setText("" + exFormat2.format((MAX_TIME - dTime)));
			}
			tv1.setText(dispScore);
		}
	};

	/**
	 * タップ時の処理
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			// 画面をタップするとパワーが減る
			if(startFlg == 1){
				vib.vibrate(50);
				power -= 1;
				ProgressBar pb = (ProgressBar)findViewById(R.id.progress_power);
				pb.setProgress(power);
				
				// パワーが0になった場合
				if(power < 1){
					showD(2);
				}
			}
			break;
		}		
		return true;
	}

	/**
	 * キー入力状態 処理
	 */
	@Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
            // 「戻る（Back）」ボタン
            case KeyEvent.KEYCODE_BACK:
	            // Consuming Back keeps the player in the round; the only way out is the dialog's
	            // OK button.
	            return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

}
