/*
 * Shows one forum subject as a server-rendered page in a WebView and lets the user reply to,
 * filter, sort or report it. initSet takes the subject id from the bundle and the user token, and
 * loadUrl builds the page address from them plus the sort and master fields. The menu toggles
 * change those fields and reload. Replies go either inline through addPost or through
 * CreatePostActivity, and both paths then call the page's replyComplete JavaScript function
 * instead of reloading. Both reply buttons first check canReply, which initSet clears and
 * onPageFinished sets.
 */
package com.talvetra.city.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.loopj.android.http.RequestParams;
import com.talvetra.city.R;
import com.talvetra.city.base.activity.BaseBackActivity;
import com.talvetra.city.base.entity.LocationShare;
import com.talvetra.city.base.entity.UserInfoShare;
import com.talvetra.city.util.Constants;
import com.talvetra.city.util.MyToast;
import com.talvetra.city.util.http.HttpResult;
import com.talvetra.city.util.http.HttpClient;

public class TopicActivity extends BaseBackActivity {
	private AppCompatEditText reply;
	private WebView webView;
	int subjectId = 0;
	private String token = "";
	boolean canReply = false;
	private Menu menu;
	private int sort = 1;
	private int master = 0;
	/**
	 * Rebuilds the whole query on every call, so a change to sort or master only shows after
	 * calling this again; referId and loadType are always sent as 0.
	 */
	private void loadUrl() {
		webView.loadUrl(HttpClient.BASE_URL + "subject.app?token="+token+"&subId="+subjectId+"&referId=0" +
				"&loadType=0&sort="+sort+"&master="+master);
	}
	@Override
	protected void initView() {
		reply = (AppCompatEditText) findViewById(R.id.activity_topic_text);
		webView = (WebView) findViewById(R.id.activity_topic_view);
		toolbar = (Toolbar) findViewById(R.id.include_toolbar_activity);
	}

	@Override
	protected void initSet() {
		canReply = false;
		subjectId = getBundleValue();
		token = UserInfoShare.getInstance(this).getToken();
		toolbar.setTitle("主题");
		// JavaScript must be on, because both reply paths call replyComplete inside the loaded
		// page.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		loadUrl();
	}

	@Override
	protected void initListener() {
		//设置WebChromeClient类
		webView.setWebChromeClient(new WebChromeClient()   {
			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}
		});
		// 设置WebViewClient类
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				Log.d("webView","加载完成");
				// Set on every page finish, including the reloads from the menu toggles and links
				// followed inside the view.
				canReply = true;
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Worked example: ".../images/a/b-s.jpg" splits on "-s." into ".../images/a/b" and
				// "jpg", which rejoin as ".../images/a/b.jpg". Splitting that on "images" leaves
				// "/a/b.jpg", so img becomes "images/a/b.jpg".
				if(url.contains("images")){
					String[] strs = url.split("-s\\.");
					// A link without the thumbnail's "-s." marker is already the picture itself.
					String picUrl = strs.length > 1 ? strs[0]+"."+strs[1] : url;
					String[] split = picUrl.split("images");
					final String img = "images" + split[1];
					Log.d("images","img = " + img);
					// Fetches the subject's picture list by subject id and passes it to the pager
					// as "imgs", with the tapped image path as "img".
					HttpResult.getSubjectPic(TopicActivity.this, new RequestParams("id",subjectId), (tag, result) -> {
						Bundle openBundle = new Bundle();
						openBundle.putString("imgs", result);
						openBundle.putString("img",img );
						openActivity(ImageViewPagerActivity.class, openBundle);
					});
				}else {
					// Any other link loads in this same WebView. Returning true below stops the
					// default handling in both branches.
					view.loadUrl(url);
				}
				return true;
			}
		});
		// Opens the full reply editor with request code 1. The refresh afterwards depends on the
		// result code that onActivityResult receives.
		findViewById(R.id.activity_topic_high).setOnClickListener(v -> {
			if(!canReply) {
				MyToast.showShort(TopicActivity.this, "正在加载,请稍后");
			} else if("".equals(UserInfoShare.getInstance(TopicActivity.this).getToken())) {
				MyToast.showShort(TopicActivity.this, "登录后才能回复");
			} else {
				Bundle bundle =new Bundle();
				bundle.putInt("发布话题/回复类型", Constants.CREATE_NEW_REPLY);
				bundle.putInt("帖子id", subjectId);
				openActivityForResult(CreatePostActivity.class,bundle,1);
			}
		});
		findViewById(R.id.activity_topic_submit).setOnClickListener(v -> {
			if(!canReply) {
				MyToast.showShort(TopicActivity.this, "正在加载,请稍后");
			} else if("".equals(UserInfoShare.getInstance(TopicActivity.this).getToken())) {
				MyToast.showShort(TopicActivity.this, "登录后才能回复");
			} else if("".equals(reply.getText().toString().trim())) {
				MyToast.showShort(TopicActivity.this, "回复内容不能为空");
			} else {
				RequestParams params = new RequestParams();
				params.put("subjectId",subjectId);
				params.put("content",reply.getText().toString());
				params.put("cityId", LocationShare.getInstance(this).getCityId());
				HttpResult.addPost(this, params, (tag, result) -> {
					reply.setText("");
					// A successful post clears the box and lets the page script show the new
					// reply, using the token read in initSet.
					webView.loadUrl("javascript:replyComplete('"+token+"','"+subjectId+"')");
				});
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_topic, menu);
		this.menu = menu;
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
			case R.id.menu_topic_manager:
				//切换只看楼主 0:查看全部 1:只看楼主
				switch(master) {
					case 0:
						item.setIcon(getResources().getDrawable(R.mipmap.icon_topic_manager_pressed));
						master = 1;
						loadUrl();
						MyToast.showShort(this,"只看楼主");
						break;
					case 1:
						item.setIcon(getResources().getDrawable(R.mipmap.icon_topic_manager));
						master = 0;
						loadUrl();
						MyToast.showShort(this,"查看全部");
						break;
				}
				break;
			case R.id.menu_topic_sort:
				//切换顺序 0:倒序 1:顺序(默认)
				switch(sort) {
					case 0:
						item.setTitle(getResources().getString(R.string.desc));
						sort = 1;
						loadUrl();
						MyToast.showShort(this,"顺序");
						break;
					case 1:
						item.setTitle(getResources().getString(R.string.asc));
						sort = 0;
						loadUrl();
						MyToast.showShort(this,"倒序");
						break;
				}
				break;
			case R.id.menu_topic_report:
				RequestParams params = new RequestParams();
				params.put("id",subjectId);
				// Sends only the subject id. The toast appears only when the request's callback
				// runs.
				HttpResult.reportSubject(this, params, (tag, result) -> {
					MyToast.showShort(this,"举报成功");
				});
				break;
		}
		return super.onOptionsItemSelected(item);
	}


	/**
	 * Pairs an int type code with an untyped payload, so callers must know which object type goes
	 * with each code.
	 */
	public class PostItem {
		private int type;
		private Object obj;
		public PostItem(int type, Object obj) {
			this.type = type;
			this.obj = obj;
		}
		public int getType() {
			return type;
		}
		public void setType(int type) {
			this.type = type;
		}
		public Object getObj() {
			return obj;
		}
		public void setObj(Object obj) {
			this.obj = obj;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode,resultCode,data);
		// Switches on the result code, not the request code. A result of 1 runs the same refresh
		// as the inline reply path.
		switch(resultCode) {
			case 1:
				reply.setText("");
				webView.loadUrl("javascript:replyComplete('"+token+"','"+subjectId+"')");
				break;
		}
	}
}
