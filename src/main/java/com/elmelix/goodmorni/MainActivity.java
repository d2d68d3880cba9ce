/*
 * Runs a flashlight screen in which a toggle button turns the back camera's torch on and off:
 * through CameraManager.setTorchMode on API 24 and above, and through a legacy Camera with a 1x1
 * preview surface below that. Static fields (camera, parameters, COpen, kaiguan, context) are
 * shared by the instance code, the static light methods and the AsyncTasks, so onCreate must run
 * first to set context. A background UpdateInterface thread posts messages to myHandler, which
 * stores an ad id, builds one banner chosen by ban_config and may start update checks. When the
 * window first gains focus and the quick-start setting is on, the light turns on after short
 * delays, and two back presses release the camera and end the process.
 */
package com.elmelix.goodmorni;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.AdView;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.checkUpdate;
import com.umeng.analytics.webViewActivity;
import com.vivo.libs.scrolleffect.Constant;
import com.vivo.libs.scrolleffect.Wave;

import java.io.IOException;
import java.net.URLEncoder;

public class MainActivity  extends Activity  implements SurfaceHolder.Callback {

	static {
		// Runs once when the class is loaded, before onCreate, so a missing native library makes
		// the class fail to load.
		System.loadLibrary("vivo_store_wave");
	}
	/**
	 * Static and set near the end of onCreate; changeFlashLight, the click handlers and the tasks
	 * cast it to MainActivity, so none of them may run before onCreate has finished.
	 */
	private static Context context;  //保存上下文 
	/**
	 * Holds the display density times ten, truncated to int, and stays 15 until onCreate replaces
	 * it; for example a density of 2.75 gives 27.
	 */
	public static int  device_density=15;
	/**
	 * myHandler compares this with "q" and "b" to pick the banner branch; any other value shows no
	 * banner.
	 */
	public static String ban_config="b"; //b百度 q腾讯
	/**
	 * When non-null and non-empty, myHandler copies it to the clipboard right after the banner is
	 * set up.
	 */
	public static String b_verison=null; //通过剪贴板传递版本的字符串
	private LinearLayout layout;  // 广告layout  
	private AdView adView;//广告
	/**
	 * onCreate fills this as the two SIM values joined by an underscore.
	 */
	public static String  device_id="";//设备IMEl	    
    public static String  s_br="";//手机 品牌、类型
	public static String  s_md="";//手机 型号、系统、版本号 
	ClipboardManager myClipboard;
	
	/**
	 * Opened only below API 24, by getCameraResource; Myback and onDestroy release it and set it
	 * back to null.
	 */
	public  static Camera camera  = null; //获取相机实例 
	
	/**
	 * Set true when the light is switched on and false when it is switched off or a
	 * CameraAccessException occurs.
	 */
	public static boolean COpen = false; // 相机是否打开
	/**
	 * Read once when the legacy camera is opened and reused by openLight and closeLight, so it is
	 * only valid while camera is non-null.
	 */
	private static Camera.Parameters parameters = null; // 相机参数 
	
	/**
	 * onCreate sets this to false so the first click turns the light on; quick start sets it to
	 * true.
	 */
	public static boolean kaiguan = true;// true 属于打开状态 false 为关闭状态
	/**
	 * Set by Myback and never cleared, so after exit begins the legacy open and close paths leave
	 * the camera alone.
	 */
	private static boolean hasClose=false;
	
	final int CODE=1;
	final String TAG="MainActivity";

	public static  ImageButton download_btn=null;
	/**
	 * Starts the download only when checkUpdate.click_down is set, but always calls openUrl, which
	 * itself acts only when checkUpdate.update is set.
	 */
	class Downloadbutton implements View.OnClickListener {
		public void onClick(View v) {
			if (checkUpdate.click_down){
				startDownload();
				webViewActivity.download=true;
			}
			openUrl();
		}
	}
	public void startDownload(){
		Message msg = new Message();  
		// 101 is the what-code that checkUpdate.handlerUpdate receives from this method.
		msg.what = 101;
        checkUpdate.handlerUpdate.sendMessage(msg); //通知checkUpdate开始下载
	}
	public void openUrl(){
		if(checkUpdate.update){			
			 Intent intent = new Intent();
			 intent.setClass(MainActivity.this, webViewActivity.class);
			 startActivity(intent);  //打开网页 
	     }
	}
	
	private ImageButton ibSwitchBtn;
	private SharePreferenceUtil util;
    private TextView battary;
    private String qid="YOUR_GDT_APP_ID";
    private String qidplace_h="YOUR_GDT_BANNER_POS_ID";
	/**
	 * Counts back presses for the double-press exit in onKeyDown.
	 */
	private int back=0;
	
	//添加SurfaceView
	private SurfaceHolder holder; 

	/**
	 * Flips kaiguan and the button drawable even when opening or closing throws; in that case the
	 * failure dialog is shown instead.
	 */
	class Mybutton implements View.OnClickListener {//手电筒开关按钮
		public void onClick(View v) {			
			
			if (!kaiguan) { //false 属于关闭状态 则打开闪光灯		
				
				ibSwitchBtn.setBackgroundResource(R.drawable.bk_switch_on);
				try{
					openLight(); 
				}catch (Exception e){
					((MainActivity) context).showDialog();
				}
				kaiguan = true;
			} else {	
				
				ibSwitchBtn.setBackgroundResource(R.drawable.bk_switch_off);
				try{
					closeLight();  
				}catch (Exception e){
					((MainActivity) context).showDialog();
				}
				kaiguan = false;
			}					
		}
	}
	/**
	 * Returns "" for null or empty input. Otherwise spaces become underscores before URL encoding,
	 * so "Galaxy Note" becomes "Galaxy_Note" rather than "Galaxy+Note"; any exception is swallowed
	 * and also yields "".
	 */
	public static String toURLEncoded(String str_in) {
		String str = str_in;
		String string = "";		
		if (str != null) {
			if (str.equals("")) {
		      return string;
		    } else {
		      try {
		        str = str.replaceAll(" ","_");   //空格变下划线
		        byte[] bytes = str.getBytes();
		        str = new String(bytes, "UTF-8");		        
		        string = URLEncoder.encode(str, "UTF-8");
		      } catch (Exception e) {
		      }
		    }
		}
		return  string;
	}
	/**
	 * Created on the main thread, so handleMessage runs there and may touch views. What-codes 2
	 * and 3 store msg.obj as the ad id, and only 0 or 2 go on to banner setup; the update checks
	 * below run for every message.
	 */
	Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			
			switch (msg.what) {  // 获得message中state的值，并根据此值进行后续操作  
			case 2:	       //获得广告id 回调 msg.obj为广告id
				util.setAdId((String)msg.obj);
				break;
			case 3:	   //获得广告id 回调 msg.obj为广告id
				util.setAdId((String)msg.obj);
				break;			
			}	
			if (msg.what == 0||msg.what == 2) {	

				// The stored id is expected as two parts separated by the first '&'; the default
				// value is returned until an id has been saved.
				String adid=util.getAdId("APP_SID_PLACEHOLDER&AD_PLACE_ID_PLACEHOLDER");
			
                int sepIndex=adid.indexOf('&'); //分解 ，得到qid和qidplace
				// isInitAd keeps a repeated message from adding a second banner.
				if(sepIndex>=0&&!isInitAd){ //只初始化一次就好									
					isInitAd=true;
					String qidplace_t=adid.substring(adid.indexOf('&')+1); //分离qidplace
					adid=adid.substring(0, sepIndex);
					// The part before '&' needs at least 8 characters, and shorter ones throw. Its
					// last 8 are split into halves and swapped: "abcdefghijkl" gives temp
					// "efghijkl" and qid_t "ijklefgh".
					String temp=adid.substring(adid.length()-8);
					String qid_t=temp.substring(4);//分离qid
					String qid_tt=temp.substring(0,4);
					qid_t=qid_t+qid_tt;				
					Log.e("adid",qid_t+" "+qidplace_t);
						// The "q" branch uses the qid and qidplace_h fields, while the "b" branch
						// passes the values parsed above.
						if(ban_config.equals("q")){ //腾讯广告
							showQQAdView();
							if(b_verison!=null&&!b_verison.isEmpty()){
                             ClipData myClip = ClipData.newPlainText("text", b_verison); //将版本信息写入剪贴板
	                         myClipboard.setPrimaryClip(myClip);
							}
						}else if(ban_config.equals("b")){ //百度广告
							initAdView(qid_t,qidplace_t);	
							if(b_verison!=null&&!b_verison.isEmpty()){
	                             ClipData myClip = ClipData.newPlainText("text", b_verison); 
		                         myClipboard.setPrimaryClip(myClip);
				            }
						}
				}
				
			}
			// Checked on every handled message, so checkUpdate.init may run more than once.
			if(Constant.check_valid){
				  checkUpdate.init((Activity)context);
			}
			// The flag is cleared before the thread starts, so one true setting starts exactly one
			// updateVerison thread.
			if(Constant.enable){
				  Constant.enable=false;
				  updateVerison t=new updateVerison();
				  t.start();
			} 
			super.handleMessage(msg);				
		}	
	};
	private boolean isInitAd=false;
	/**
	 * Adds the banner over the existing content with addContentView, anchored to the bottom, and
	 * asks the SDK for a new ad every 30 seconds.
	 */
	public void showQQAdView(){
		//腾讯广告栏
		FrameLayout.LayoutParams layoutParam4 =new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		
		layoutParam4.gravity =  Gravity.BOTTOM;
		BannerView bv=new BannerView(this, ADSize.BANNER, qid, qidplace_h);
		bv.setRefresh(30); // 广告栏刷新时间  30-120 
		bv.setShowClose(true);// 关闭按钮
		bv.setADListener(new AbstractBannerADListener() {
			
		 @Override
	     public void onNoAD(AdError arg0) {   // 广告失败
	         Log.i("AD_DEMO", "BannerNoAD，eCode=" + arg0.getErrorCode());
	      }
		 @Override
		 public void onADReceiv() {  
	        
	         Log.i("AD_DEMO", "ONBannerReceive");
	        
	     }
		});	
		this.addContentView(bv, layoutParam4); 
		bv.loadAD(); //调用加载广告
		
	}
	/**
	 * Uses the same string as both sid and sec, and puts the banner inside the layout found in
	 * onCreate, which must already be set.
	 */
	public void initAdView(String qidStr, String qidPlaceStr) { //初始化百度广告
		AdView.setAppSid(context,qidStr);// context为Activity或application  
		AdView.setAppSec(context, qidStr); // 传入应用id  由调用者传如，便于拓展			
		
		adView = new AdView(this, qidPlaceStr);   //百度广告
		layout.addView(adView);    // 得到id 载入广告位置		
	} 
    /**
     * On API 24 and above this delegates to changeFlashLight(false). Below that it does nothing
     * unless the legacy camera is held and Myback has not run.
     */
    public static void closeLight() { //手电筒关闭  
    	if (Build.VERSION.SDK_INT >= 24){    
    		changeFlashLight(false);
    		COpen = false;
    	}else{
	    	if (camera != null&&!hasClose) {
				parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				camera.setParameters(parameters); //关闭
				COpen = false;
			}
    	}
	}

    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        // 连按两次返回键退出
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	// back is never reset by time, so the second press exits no matter how long after the
        	// first it comes.
        	back++;
        	if(back==1){
  			 	Toast.makeText(MainActivity.this,getString(R.string.again_exit),Toast.LENGTH_SHORT).show();  
  		 	}else if(back==2){
  		 		back=0;
	        	Myback();
  		 	}
        	return true;  
        }  
        return super.onKeyDown(keyCode, event);  
    }
    /**
     * Sets hasClose before releasing the camera so that later open or close calls skip it. Killing
     * the process after finish also drops every static field.
     */
    public void Myback(){    	
    	hasClose=true;
    	if(camera != null){    		
    		 camera.stopPreview();				
             camera.release();
             camera=null;
    	}
		finish();
	 	android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Relies on the static context set in onCreate. A CameraAccessException shows the dialog
     * here; other exceptions reach the callers, which show it too.
     */
    @TargetApi(24) 
    public static void changeFlashLight(boolean openOrClose) {
        int currentApiVersion = Build.VERSION.SDK_INT;
        try {
            // On API 24 and above this applies the torch state to every camera that reports a
            // flash and faces back; for example, two such cameras are both switched.
            if (currentApiVersion >= 24) {
                // Android 24以上, 使用官方闪光灯
                CameraManager cm = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
                String[] cameraList = cm.getCameraIdList();
                //遍历 IDList
                for (String cameraId : cameraList) {
                    CameraCharacteristics cc = cm.getCameraCharacteristics(cameraId);
                    Boolean flashAvailable = cc.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                    Integer lensFacing = cc.get(CameraCharacteristics.LENS_FACING);
                    // The characteristic lookups can return null, so each one is null-checked
                    // before it is unboxed.
                    if (flashAvailable != null && flashAvailable && lensFacing != null && lensFacing == CameraCharacteristics.LENS_FACING_BACK) {
                        cm.setTorchMode(cameraId, openOrClose);
                    }
                }
            }
        } catch (CameraAccessException e) {
            COpen = false;
            ((MainActivity) context).showDialog();
        }
    }

    /**
     * COpen is set before the torch call on API 24+; a CameraAccessException sets it back to false.
     */
    public static void openLight() {
		
    	// Below API 24 this needs the camera and parameters from getCameraResource;
    	// FLASH_MODE_TORCH keeps the light on continuously instead of firing once.
    	if (Build.VERSION.SDK_INT >= 24){
    		COpen=true;
    		changeFlashLight(true); 	
    	}else 
		if (camera != null&&!hasClose) {
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
			
			camera.setParameters(parameters); //打开
			COpen = true;	
		}
	}
    private boolean hasOpen=false;
    private boolean cameraOpenError=false;
    /**
     * Returns the index of the first back-facing camera, or -1 when there is none;
     * getCameraResource passes that value to Camera.open unchanged.
     */
    private int FindBackCamera()
    {
        int cameraCount = 0;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        cameraCount = Camera.getNumberOfCameras(); // get cameras number

        for ( int camIdx = 0; camIdx < cameraCount; camIdx++ ) {
            Camera.getCameraInfo( camIdx, cameraInfo ); // get camerainfo
            if ( cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK ) {
               return camIdx;          
            }
        }
        return -1;
    }
    /**
     * Posted to the main looper when the camera cannot be opened. The positive button opens this
     * app's details page in system settings, and the negative one finishes the activity.
     */
    class OpenErrorRunnable implements Runnable{
		@Override
		public void run()
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("温馨提醒");
			builder.setMessage("请授权相机权限【权限->相机】，才能打开闪光灯进行照明");
			builder.setPositiveButton("去授权", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which)
				{
					Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
					intent.setData(Uri.fromParts("package", context.getPackageName(), null));
					context.startActivity(intent);
				}
			});
			builder.setNegativeButton("离开", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which)
				{
					MainActivity.this.finish();
				}
			});		
			AlertDialog dialog = builder.create();
			dialog.show();
		}
	};
    
    /**
     * Acts only while camera is null, so repeated focus changes reuse the open camera. On any
     * failure the dialog is posted and cameraOpenError blocks quick start below API 24.
     */
    public void getCameraResource(){
    	if (camera == null) {
      	  
			try {
				camera = Camera.open(FindBackCamera());  	  

				parameters = camera.getParameters();
				
				// The preview must run on the 1x1 surface from onCreate for the legacy torch to
				// light.
				camera.setPreviewDisplay(holder);
				camera.startPreview();
			} catch (Exception e) {
				// 友好提示
				new Handler(Looper.getMainLooper()).post(new OpenErrorRunnable());

				cameraOpenError = true;
			}
		}
 	 
    }
    /**
     * Runs on every focus change; hasOpen limits quick start to once per activity instance.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    	super.onWindowFocusChanged(hasFocus);  	 
    	if(Build.VERSION.SDK_INT >= 24 ){
    		if(!hasOpen&&util.getQickStart()){	  				
				      openLight(); 				
				      // With AsyncTask's default serial executor, the 200 ms task starts only
				      // after the 300 ms one, so the second openLight happens about 500 ms after
				      // focus.
				      OpenLightTask openLightTask1=new OpenLightTask(); 
				      openLightTask1.execute();
				      OpenLightTaskT openLightTaskT=new OpenLightTaskT();
				      openLightTaskT.execute();
				      hasOpen=true;
				      kaiguan = true; // 状态改变
			}	  			
	  			
	  	    // On API 24 and above the start image is hidden on every focus change, whatever the
	  	    // camera state.
	  	    initPic.setVisibility(View.INVISIBLE);
	  	 
    	}else{
	  		//  先获得相机资源，失败时通过Handler在UI线程提示
    		getCameraResource();

			Log.e("onWindowFocusChanged","onWindowFocusChanged");
    		if(!cameraOpenError){
			    initPic.setVisibility(View.INVISIBLE); //初始图片去掉			
				if(!hasOpen&&!cameraOpenError&&util.getQickStart()){	  				
				      OpenLightTask openLightTask=new OpenLightTask(); 
				      openLightTask.execute();
				      OpenLightTaskT openLightTaskT=new OpenLightTaskT();      
				      openLightTaskT.execute();
				      hasOpen=true;
				      kaiguan = true; // 状态改变		
				}	
    		}
    	}
    }	
	/**
	 * Below API 24 this reattaches and restarts the preview when the surface changes; an
	 * IOException is only logged.
	 */
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) { 
		
		Log.e("change","sss");
		try{
			if(Build.VERSION.SDK_INT < 24){      
			     if (camera != null) {  				 					
					camera.setPreviewDisplay(holder);
					camera.startPreview();  
				}
			}
		} catch (IOException e) { e.printStackTrace(); } 
	} 
	@Override
	public void surfaceCreated(SurfaceHolder holder) {} 
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		
	  
	}
	@Override
	 protected void onCreate(Bundle savedInstanceState) {
	
        super.onCreate(savedInstanceState);	
        // requestWindowFeature must come before setContentView, or the window feature request is
        // rejected.
        requestWindowFeature( Window.FEATURE_NO_TITLE);
        
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //屏幕常亮	
        setContentView(R.layout.main_activity); 	
        Wave.context=this;
        CTelephoneInfo telephonyInfo = CTelephoneInfo.getInstance(this);
		telephonyInfo.setCTelephoneInfo();
	    String id1 = telephonyInfo.getImeiSIM1();
	    String id2 = telephonyInfo.getImeiSIM2();
	    device_id=id1+"_"+id2;      
	    
	    // For example, model "Pixel 5" on SDK 30 gives s_md "Pixel_5_30".
	    s_br=toURLEncoded(Build.MANUFACTURER)  ;//手机 品牌、类型
	    s_md=toURLEncoded(Build.MODEL)  ;  //手机 型号、系统、版本号 
	    s_md=s_md+"_";
	    s_md=s_md+Build.VERSION.SDK_INT;    
        DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);	
		myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		device_density=(int) (dm.density*10.0f);
		initLayout();
		processIbSwitch();
		processIbSos();
		processIbWarn();
		processIbColor();
		processIbShowver();
		processIbEmergency();		
		download_btn=findViewById(R.id.button_ad);
		download_btn.setOnClickListener(new Downloadbutton()); 
	    download_btn.setVisibility(View.INVISIBLE);
		// util is created before the update thread starts, which myHandler relies on.
		util=new SharePreferenceUtil(this, "setting");		
		ibSwitchBtn=findViewById(R.id.ib_switch);
		ibSwitchBtn.setOnClickListener(new Mybutton()); 	
		ibSwitchBtn.setBackgroundResource(R.drawable.bk_switch_off);
		    
		//获得surfaceview对象，并设置其大小为1像素，不然看不到闪光灯效果
		
		SurfaceView sfView = this.findViewById(R.id.sfPreview); 
        // Shrinks the preview surface to 1x1 so the legacy camera preview can run without being
        // seen.
        ViewGroup.LayoutParams lp = sfView.getLayoutParams();
        lp.width=1;
        lp.height=1;
        sfView.setLayoutParams(lp);
        sfView.setZOrderOnTop(true);
        sfView.setBackgroundColor(0xFFFFFFFF);
        holder = sfView.getHolder();	    
	    holder.addCallback(this);
	    holder.setFormat(PixelFormat.OPAQUE);	    
	    layout = findViewById(R.id.ads);	    
	    kaiguan=false; 	   
		context=this; 
		// Started last, after layout, util and context are set, because its messages drive
		// myHandler, which uses all three.
		UpdateInterface thread = new UpdateInterface(this,myHandler);  	//用于获取广告id		
		thread.start(); // 信息获得后通过message回调		
	}
	/**
	 * Returns null when the package or its meta-data is missing; a missing key gives the string
	 * "null" because of the "" + concatenation.
	 */
	public String getAppMetaData(){ //读取UMENG_CHANNEL渠道
	    String resultDate = null;
	    ApplicationInfo info;
	    try {
	        PackageManager pm = context.getPackageManager();
	        if (pm != null) {
	            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
	            if (info != null) {
	                if (info.metaData != null) {
	                    resultDate = ""+info.metaData.getString("UMENG_CHANNEL");    
	                   
	                }
	            }
	        }
	    } catch (PackageManager.NameNotFoundException e) {
	        e.printStackTrace();
	    }
	    return resultDate;
	}

	 public AlertDialog dialog;


     /**
      * The title depends on whether the channel string contains a fixed substring, and pressing OK
      * finishes the activity.
      */
     public void showDialog(){
     AlertDialog.Builder builder = new AlertDialog.Builder(this);
     
		  if(getAppMetaData().contains("letv")){		 		   
			  builder.setTitle("请允许手电筒访问摄像头，才能打开闪光灯进行照明！");     	
		  }else{
			  builder.setTitle("摄像头被其他应用占用，请先关闭照相机或其他手电筒应用!");   
		  }		  
     	 builder.setPositiveButton("确定", new DialogInterface.OnClickListener()   
             {   
                 public void onClick(DialogInterface dialog, int whichButton)   
                 {      
                	 MainActivity.this.finish();
                 }   
             });   
         /* 创建对话框 */
         AlertDialog dialog = builder.create();
       
         dialog.show();
     }
	 class OpenLightTask extends AsyncTask<Void, Void, Void>{  
		    
		    @Override  
		      
		   protected Void doInBackground(Void... params) {
		        
		        try {  
		            
		         // Waits 300 ms off the main thread; onPostExecute then switches the button to its
		         // on drawable.
		         Thread.sleep(300);  //等待动画完成这个延时不能小。
		            
		        } catch (InterruptedException e) {  
		            
		            e.printStackTrace();  
		            
		        }  
		           
		        return null;  
		       
		    }  
		  
		    @Override  
		       
		   protected void onPostExecute(Void t) {		     
		        ibSwitchBtn.setBackgroundResource(R.drawable.bk_switch_on);       
		        
		       
		    }  
		  
		}
	 class OpenLightTaskT extends AsyncTask<Void, Void, Void>{  
		    
		    @Override  
		      
		   protected Void doInBackground(Void... params) {
		        
		        try {  
		            
		         // Waits 200 ms, then onPostExecute turns the light on again on the main thread
		         // and shows the failure dialog if that throws.
		         Thread.sleep(200);  //等待动画完成这个延时不能小。
		            
		        } catch (InterruptedException e) {  
		            
		            e.printStackTrace();  
		            
		        }  
		           
		        return null;  
		       
		    }  
		  
		    @Override  
		       
		   protected void onPostExecute(Void t) {  
		       
		        kaiguan = true; // 状态改变
		        try{
		            openLight();  
				}catch(Exception e){
					((MainActivity) context).showDialog();
				}
		       
		    }  
		  
		}
	/**
	 * Builds versionName_versionCode, for example "1.2.0_12", and returns "0.0.0" if the package
	 * lookup fails.
	 */
	public String getAppVerNameCode() {
		 PackageInfo pi;
    	 String str="0.0.0";
		try {
	           pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
               str=pi.versionName;  
               str=str+'_';
               str=str+pi.versionCode;
                  
           } catch (PackageManager.NameNotFoundException e) {
    	 e.printStackTrace();    
           }
		return str;     
    }

	private void processIbShowver() { // 显示软件版本信息
		 Button btn=findViewById(R.id.btn_showver);
		 btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	Toast.makeText(getApplicationContext(), getAppVerNameCode(), Toast.LENGTH_SHORT).show();
            
            }
        });
		
		
	}
    /**
     * The color and settings screens are both started with request code CODE, which
     * onActivityResult does not tell apart.
     */
    private void processIbColor()    {   //大照明 发送旋转 开启 关于划屏幕变色   
    	
    	ImageButton ibColorBtn = findViewById(R.id.ib_color);
        ibColorBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {                
            	Intent intent = new Intent();
              	intent.setClass(MainActivity.this, ColorActivity.class);               
            	startActivityForResult(intent, CODE);       
            }
        });
        
        ImageButton btn_setting = findViewById(R.id.u_right);
        btn_setting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
              	
              	Intent intent = new Intent();
              	intent.setClass(MainActivity.this, SetActivity.class);               
            	startActivityForResult(intent, CODE);
            }
        });
	}
	private void processIbEmergency()   {
		
		ImageButton ibEmergencyBtn = findViewById(R.id.ib_emergency);
		ibEmergencyBtn.setOnClickListener(new View.OnClickListener() { //if click to emergency broadcast page
            public void onClick(View v) {                
            	Intent intent = new Intent();
              	intent.setClass(MainActivity.this, EmergencyActivity.class);               
            	startActivityForResult(intent, CODE);        
            	}
        });	
		
	}
	
	
	
	/**
	 * Releases the legacy camera if it is still held; after Myback, or on API 24 and above, camera
	 * is already null and this is skipped.
	 */
	@Override
    protected void onDestroy()
    {
        super.onDestroy();
        if(camera!=null){
        	 camera.stopPreview();
             camera.release();
             camera = null;
        }
       
    }
	
	@Override
    public void onResume() {
		
		super.onResume();
		 // MobclickAgent.onResume here is paired with MobclickAgent.onPause in onPause.
		 MobclickAgent.onResume(this);
    }
	
	@Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
		
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		
		// Only forwards to super, so results from the screens started with CODE are ignored.
		super.onActivityResult(requestCode, resultCode, data);
	
		
	}
	
	private void processIbWarn() {	

        ImageButton ibWarnBtn = findViewById(R.id.baojing);
        ibWarnBtn.setOnClickListener(new View.OnClickListener() { //if click to show warn page
            public void onClick(View v) {          
            	Intent intent = new Intent();
            	intent.setClass(MainActivity.this, WarnActivity.class);
            	startActivityForResult(intent, CODE);
            }
        });			
	}
	
	private void processIbSos() {
		ImageButton ibSosBtn = findViewById(R.id.ib_sos);
        ibSosBtn.setOnClickListener(new View.OnClickListener() { //if click to show sos
            public void onClick(View v) {
          	
          	Intent intent = new Intent();
          	intent.setClass(MainActivity.this, SosActivity.class);
        	startActivityForResult(intent, CODE);

            }
        });			
	}

	/**
	 * Must run before the first focus change, because onWindowFocusChanged hides initPic.
	 */
	private void initLayout() {
	    initPic = findViewById(R.id.initpic);

	}
	private ImageView initPic;
	private void processIbSwitch() {	
		// Only writes a log line; the switch listener is attached in onCreate.
		Log.i(TAG,"\u624b\u7535\u7b52\u5f00\ufffd?");
	}
	/**
	 * Sorts 15 fixed strings, joins them with a leading colon before each one and returns "" plus
	 * the value from Wave.getData, so a null from it becomes "null".
	 */
	public String TestSign() {
        int i=0;
        int j=0;
		String data1=""; 
        String data_temp[]= new String[15];	
		data_temp[i++]=           "-1";  //获得屏幕   
		data_temp[i++]=        "GT-P5210";
		data_temp[i++]=       "12";  //屏幕密度 
		data_temp[i++]=       "complete";  //屏幕密度 
		data_temp[i++]= "133524984858901";
		data_temp[i++]=            "602";
		data_temp[i++]=             "17";
		data_temp[i++]=            "0";
		data_temp[i++]=          "-1";  //触摸屏幕x坐标
		data_temp[i++]=           "284472";
        data_temp[i++]=             "69447";
        data_temp[i++]=                 "2";
        data_temp[i++]=             "4.2.2";
        data_temp[i++]=                 "local"; //本地语言      
        data_temp[i++]="";	
	    
        // Swaps by String.compareTo, so the order is by character code: "" comes first, and "-1"
        // comes before "0" because '-' is lower than '0'.
        for(i=0;i<15;i++){  //排序
			for(j=i+1;j<15;j++){	
		      if(data_temp[i].compareTo(data_temp[j])>0){					  	 
		    	String temp=data_temp[j];
		    	data_temp[j]=data_temp[i];
		    	data_temp[i]=temp;
		      }			
		    }			
		}
        // Because the empty string sorts first, the joined text starts with "::".
        for(i=0;i<15;i++){ //用冒号拼接
        	data1=data1+":";
        	data1=data1+data_temp[i];
        }
        data1=""+Wave.getData(data1);
        return data1;  
    }
    
}
