/*
 * Lets the user compose either a new topic or a reply to one, chosen by an integer extra in the
 * launching intent, with optional pictures that each carry a short caption. Picked images are
 * copied into the FILE_POST_IMG_WAIT_FOR_UP folder under generated names, re-saved at most 720
 * wide, and tracked in two parallel lists: postLists feeds the adapter rows and imgPathNames holds
 * the matching file names. On submit the folder is zipped and the captions are gathered into a
 * JSON object keyed by file name, then the request goes through HttpResult. On success the
 * activity opens the new topic, or hands the reply back to its caller. The listeners rely on
 * bundle and postListAdapter, which are set in initSet, so initSet has to run before initListener.
 */
package com.talvetra.city.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.loopj.android.http.RequestParams;
import com.talvetra.city.R;
import com.talvetra.city.base.activity.BaseBackActivity;
import com.talvetra.city.base.entity.LocationShare;
import com.talvetra.city.main.activity.adapter.CreatePostListAdapter;
import com.talvetra.city.main.activity.entity.CreatePostList;
import com.talvetra.city.util.Constants;
import com.talvetra.city.util.MyBitmap;
import com.talvetra.city.util.MyDate;
import com.talvetra.city.util.MyDialog;
import com.talvetra.city.util.MyFile;
import com.talvetra.city.util.MyToast;
import com.talvetra.city.util.MyZip;
import com.talvetra.city.util.http.HttpResult;
import com.talvetra.city.view.HiListView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONException;
import org.json.JSONObject;

import static com.talvetra.city.util.Constants.FILE_POST_IMG_WAIT_FOR_UP;

/**
 * The toolbar field used here is inherited from BaseBackActivity and assigned in initView.
 */
public class CreatePostActivity extends BaseBackActivity {


    /**
     * Extras of the launching intent, read again on submit to choose the branch and to get the
     * circle or post id.
     */
    private Bundle bundle;
    /**
     * Holds the same postLists instance, so changes to that list appear after
     * notifyDataSetChanged.
     */
    private CreatePostListAdapter postListAdapter;
    /**
     * One entry per picture row, with its staged image path and a caption saved from the row's
     * EditText.
     */
    private List<CreatePostList> postLists;
    /**
     * The title field is hidden and never sent in reply mode.
     */
    private AppCompatEditText title, content;
    /**
     * Bare file names, without the folder, of the staged images, in the same order as postLists.
     * Index i names row i's picture and is the key for its caption in the desc JSON.
     */
    private List<String> imgPathNames;
    private HiListView hiListView;
    /**
     * False until the first tap on the add button in this run, so the staging folder is cleared
     * once and images added later in the same run are kept.
     */
    private boolean isStart=false;
    /**
     * -1 means the next picker result is appended; a row index means it replaces that row's image.
     */
    private int changePosition=-1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set here; view lookups and state setup happen in initView and
        // initSet.
        setContentView(R.layout.activity_create_post);

    }

    @Override
    protected void initView() {
        toolbar = (Toolbar)findViewById(R.id.include_toolbar_activity);
        hiListView = (HiListView) findViewById(R.id.activity_create_post_content);
        title = (AppCompatEditText)findViewById(R.id.activity_create_post_title);
        content = (AppCompatEditText)findViewById(R.id.activity_create_post_text);
    }

    @Override
    protected void initSet() {
        // Reset on each initSet, so the first add tap afterwards clears the staging folder again.
        isStart=false;
        bundle = getIntent().getExtras();
        // Topic mode keeps the title field and shows the create title. Reply mode shows the reply
        // title and hides the title field. Any other value leaves both as they are.
        switch (bundle.getInt("发布话题/回复类型")){
            case Constants.CREATE_NEW_TOPIC:
                toolbar.setTitle(getApplicationContext().getResources().getString(R.string.create_topic));
                break;
            case Constants.CREATE_NEW_REPLY:
                toolbar.setTitle(getApplicationContext().getResources().getString(R.string.topic_reply));
                findViewById(R.id.activity_create_post_title).setVisibility(View.GONE);
                break;
            default:break;
        }
        // Both lists start empty, so a new session has no pictures until the picker returns.
        imgPathNames =new ArrayList<>();
        postLists =new ArrayList<>();
        postListAdapter =new CreatePostListAdapter(CreatePostActivity.this, postLists);
        hiListView.setAdapter(postListAdapter);
    }

    @Override
    protected void initListener() {
        // Add-image button: clears stale staged files the first time, saves the captions, then
        // opens a multi-select picker.
        findViewById(R.id.activity_create_post_new_img).setOnClickListener(v -> {
            if (!isStart){
                // Without this, leftovers in the folder from an earlier session would be zipped
                // and uploaded with the new post.
                MyFile.deleteFiles(FILE_POST_IMG_WAIT_FOR_UP);
                isStart=true;
            }
            // This pick appends, even after a cancelled replacement left a row chosen.
            changePosition=-1;
            // Child view i is paired with postLists entry i. The typed captions are copied into
            // the models so the refresh after the pick redraws each row with its text.
            for (int i = 0; i < hiListView.getChildCount(); i++) {

                LinearLayout layout = (LinearLayout) hiListView.getChildAt(i);
                EditText et = (EditText) layout.findViewById(R.id.item_activity_create_post_brief);
                System.out.println("CreatePostActivity_the text of " + i + "'s EditText：----------->" +
                        et.getText());
                postLists.get(i).setBrief(et.getText().toString().trim());
            }
            // Type 1 is multi-select per choosePicture's doc, with up to nine images in this pick.
            choosePicture( 1,9);

        });
        // Submit button: validates the text fields, then sends one of four requests depending on
        // the mode and on whether there are pictures.
        findViewById(R.id.activity_create_post_submit).setOnClickListener(v -> {
            // The blank check trims, but the content that is sent is the untrimmed text.
            if ("".equals(content.getText().toString().trim()))
                MyToast.showShort(CreatePostActivity.this,"内容不能为空");
            else {
                switch (bundle.getInt("发布话题/回复类型")) {
                    case Constants.CREATE_NEW_TOPIC:
                        // A topic also needs a non-blank title; return skips the caption logging
                        // at the end.
                        if ("".equals(title.getText().toString().trim())) {
                            MyToast.showShort(CreatePostActivity.this, "标题不能为空");
                            return;
                        } else {
                            // With no picture rows, a plain request is sent. The callback parses
                            // result with Integer.valueOf as the new topic's id, opens
                            // TopicActivity with it and closes this screen.
                            if (postLists.size() == 0) {
                                RequestParams params = new RequestParams();
                                params.put("circleId", bundle.getInt("圈子id"));
                                params.put("title", title.getText().toString());
                                params.put("content", content.getText().toString());
                                params.put("cityId", LocationShare.getInstance(CreatePostActivity.this).getCityId());
                                HttpResult.addSubject(CreatePostActivity.this,
                                        params, (tag, result) -> {
                                            openActivity(TopicActivity.class, Integer.valueOf(result));
                                            finish();
                                        });
                            } else {
                                // Same fields as the plain request, plus the zipped pictures and a
                                // JSON map of captions.
                                RequestParams params = new RequestParams();
                                params.put("circleId", bundle.getInt("圈子id"));
                                params.put("title", title.getText().toString());
                                params.put("content", content.getText().toString());
                                params.put("cityId", LocationShare.getInstance(CreatePostActivity.this).getCityId());
                                JSONObject json = new JSONObject();
                                MyZip myZip = new MyZip();
                                // Packs the whole staging folder into a file at the same path plus
                                // ".zip", which is then attached as "images".
                                myZip.doZip(FILE_POST_IMG_WAIT_FOR_UP, FILE_POST_IMG_WAIT_FOR_UP + ".zip");
                                File file = new File(FILE_POST_IMG_WAIT_FOR_UP + ".zip");
                                try {
                                    // Captions are read from the live row views, untrimmed, and
                                    // not from postLists. For example, staged names t0.jpg and
                                    // t1.jpg with captions "bridge" and nothing give
                                    // {"t0.jpg":"bridge","t1.jpg":""}.
                                    for (int i = 0; i < imgPathNames.size(); i++) {

                                        LinearLayout layout = (LinearLayout) hiListView.getChildAt(i);
                                        EditText et = (EditText) layout.findViewById(R.id.item_activity_create_post_brief);

                                        json.put( imgPathNames.get(i)
                                                ,et.getText()==null?"":et.getText().toString());
                                    }
                                    // RequestParams.put with a File throws FileNotFoundException
                                    // when the zip does not exist; the catch below then shows a
                                    // toast and nothing is sent.
                                    params.put("images", file, "multipart/form-data");
                                    params.put("desc", json.toString());
                                    Log.d("CreatePostActivity","json = "+json.toString());
                                    Log.d("CreatePostActivity","filePath = "+FILE_POST_IMG_WAIT_FOR_UP + ".zip");
                                    HttpResult.addSubjectWithFile(CreatePostActivity.this,
                                            params, (tag, result) -> {
                                                openActivity(TopicActivity.class, Integer.valueOf(result));
                                                finish();
                                            });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    MyToast.showShort(CreatePostActivity.this, "json处理失败");
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                    MyToast.showShort(CreatePostActivity.this, "图片上传失败");
                                }

                            }
                        }
                        break;
                    // A reply sends the post id from the bundle instead of the circle id and
                    // title.
                    case Constants.CREATE_NEW_REPLY:
                        RequestParams params = new RequestParams();
                        params.put("subjectId", bundle.getInt("帖子id"));
                        params.put("content", content.getText().toString());
                        params.put("cityId", LocationShare.getInstance(CreatePostActivity.this).getCityId());
                        // The choice between the file and plain requests is made on whether the
                        // list shows any rows.
                        if (hiListView.getChildCount() > 0) {
                            JSONObject json = new JSONObject();
                            MyZip myZip = new MyZip();
                            myZip.doZip(FILE_POST_IMG_WAIT_FOR_UP, FILE_POST_IMG_WAIT_FOR_UP + ".zip");
                            File file = new File(FILE_POST_IMG_WAIT_FOR_UP + ".zip");
                            try {
                                for (int i = 0; i < imgPathNames.size(); i++) {

                                    LinearLayout layout = (LinearLayout) hiListView.getChildAt(i);
                                    EditText et = (EditText) layout.findViewById(R.id.item_activity_create_post_brief);
                                    json.put(imgPathNames.get(i)
                                            ,et.getText()==null?"":et.getText().toString());
                                }

                                params.put("images", file, "multipart/form-data");
                                params.put("desc", json.toString());
                                Log.d("CreatePostActivity","json = "+json.toString());
                                Log.d("CreatePostActivity","filePath = "+FILE_POST_IMG_WAIT_FOR_UP + ".zip");
                                // On success the raw result string is returned to the caller under
                                // the "新建回复" extra with result code 1, a toast confirms, and the
                                // screen closes.
                                HttpResult.addPostWithFile(CreatePostActivity.this,
                                        params, (tag, result) -> {
                                    Intent intent = new Intent();
                                    intent.putExtra("新建回复",result);
                                    setResult(1,intent);
                                            MyToast.showShort(CreatePostActivity.this, "回复成功");
                                            finish();
                                        });
                            } catch (JSONException e) {
                                e.printStackTrace();
                                MyToast.showShort(CreatePostActivity.this, "json处理失败");
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                MyToast.showShort(CreatePostActivity.this, "图片上传失败");
                            }

                        } else {
                            // Same result handling as the file branch, without an attachment.
                            HttpResult.addPost(CreatePostActivity.this,
                                    params, (tag, result) -> {
                                Intent intent = new Intent();
                                intent.putExtra("新建回复",result);
                                setResult(1,intent);
                                        MyToast.showShort(CreatePostActivity.this, "回复成功");

                                        finish();
                                    });
                        }
                        break;
                    default:
                        break;
                }
                // Only logs each row's caption after the request is dispatched; it changes no
                // state.
                for (int i = 0; i < hiListView.getChildCount(); i++) {

                    LinearLayout layout = (LinearLayout) hiListView.getChildAt(i);
                    EditText et = (EditText) layout.findViewById(R.id.item_activity_create_post_brief);
                    System.out.println("CreatePostActivity_the text of " + i + "'s EditText：----------->" +
                            et.getText());
                }
            }
        });
        // Tapping a row saves all captions as the add button does, remembers the row and opens the
        // picker for one image to replace it.
        postListAdapter.setOnItemClickListener((view, position) -> {
            for (int i = 0; i < hiListView.getChildCount(); i++) {

                LinearLayout layout = (LinearLayout) hiListView.getChildAt(i);
                EditText et = (EditText) layout.findViewById(R.id.item_activity_create_post_brief);
                System.out.println("CreatePostActivity_the text of " + i + "'s EditText：----------->" +
                        et.getText());
                postLists.get(i).setBrief(et.getText().toString().trim());
            }
            changePosition=position;
            // Type 0 selects a single image, so the result holds one path.
            choosePicture( 0,1);
        });
    }

    /**
     * 选择图片
     *
     * @param chooseType 0：单选，1:多选
     * @param chooseCount 选择数量
     */

    private void choosePicture( int chooseType,int chooseCount) {
        // The picker reads these extras, and its result comes back to onActivityResult under
        // Constants.IMG_REQUEST.
        Intent intent = new Intent(CreatePostActivity.this, MultiImageSelectorActivity.class);
        // whether show camera
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
        // max select image amount
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT,
                chooseCount);
        // select mode (MultiImageSelectorActivity.MODE_SINGLE OR
        // MultiImageSelectorActivity.MODE_MULTI)
        intent.putExtra(
                MultiImageSelectorActivity.EXTRA_SELECT_MODE,
                chooseType);
        // The request code must match the IMG_REQUEST case in onActivityResult, or the picked
        // paths are ignored.
        startActivityForResult(intent, Constants.IMG_REQUEST);
    }
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only RESULT_OK for IMG_REQUEST is handled; every other pair of codes falls through to
        // the empty default cases.
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker does nothing; changePosition keeps its value until the next tap
        // on a row or on the add button sets it again.
        switch (resultCode) {
            // 如果返回数据
            case RESULT_OK:
                switch (requestCode) {
                    case Constants.IMG_REQUEST:
                        // All file copying and re-encoding runs inside the progress dialog's
                        // callback, which closes the dialog itself at the end.
                        MyDialog.getInstance().showProgress(CreatePostActivity.this, () -> {
                            // 获取返回的图片列表
                            List<String> paths = data
                                    .getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
/**
 * 修改图片
 */
                            if (-1!=changePosition){
                                // Only the second dot-separated part is kept as the extension.
                                String[] strings =imgPathNames.get(changePosition).split("\\.");
                                // The replacement is named like a picked image, from the time of
                                // this pick and its row, so it takes no name already in the folder.
                                String newImgPathName = MyDate.getNowTime1() + changePosition + "."+strings[1];
                                // The old staged file is deleted first, so the folder, and later
                                // the zip, holds only the current image for this row.
                                MyFile.deleteFile(postLists.get(changePosition).getImgPath());
                                // Only the first path is used, since single-select mode returns
                                // one.
                                MyFile.copyFile(paths.get(0),FILE_POST_IMG_WAIT_FOR_UP + File.separator + newImgPathName);

                                // Images wider than 720 are re-encoded through convertToBitmap
                                // with 720, and the rest are re-saved as decoded. Both overwrite
                                // the copied file in place. A 1080-wide image is scaled; one
                                // exactly 720 wide is not, because the test is strictly greater.
                                if(MyBitmap.getImgWidth(FILE_POST_IMG_WAIT_FOR_UP + File.separator + newImgPathName)>720){
                                    MyBitmap.saveBitmap(
                                            MyBitmap.convertToBitmap(
                                                    FILE_POST_IMG_WAIT_FOR_UP
                                                            + File.separator
                                                            + newImgPathName,720)
                                            ,FILE_POST_IMG_WAIT_FOR_UP+ File.separator,newImgPathName);
                                }else {
                                    MyBitmap.saveBitmap(
                                            MyBitmap.getBitmap(
                                                    FILE_POST_IMG_WAIT_FOR_UP
                                                            + File.separator
                                                            + newImgPathName)
                                            ,FILE_POST_IMG_WAIT_FOR_UP+ File.separator,newImgPathName);
                                }

                                // The row's path and the name at the same index are both replaced,
                                // so postLists and imgPathNames stay aligned for the caption JSON.
                                postLists.get(changePosition).setImgPath(FILE_POST_IMG_WAIT_FOR_UP + File.separator + newImgPathName);
                                imgPathNames.remove(changePosition);
                                imgPathNames.add(changePosition, newImgPathName);
                                // Cleared so the next result appends unless another row is tapped.
                                changePosition=-1;
                            }
/**
 * 选取图片
 */
                            else {

                                // Each picked image gets a name from the current time plus its
                                // index in this pick, so images picked together get different
                                // names.
                                for (int i = 0; i < paths.size(); i++) {
                                    File f = new File(paths.get(i));
                                    String fileName = f.getName();

                                    // The extension is taken after the last dot, so "a.b.png"
                                    // gives "png". A name without a dot makes lastIndexOf return
                                    // -1, and the whole file name becomes the extension.
                                    String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
                                    String newImgPathName = MyDate.getNowTime1() + i + "." + extension;
                                    MyFile.copyFile(paths.get(i), FILE_POST_IMG_WAIT_FOR_UP + File.separator + newImgPathName);
                                    // Debug log of the copied image's width before the resize
                                    // check below.
                                    Log.i("CreatePostActivity","宽度 = "+MyBitmap.getImgWidth(FILE_POST_IMG_WAIT_FOR_UP + File.separator + newImgPathName));

                                    // Same 720-width rule as in the replacement branch.
                                    if(MyBitmap.getImgWidth(FILE_POST_IMG_WAIT_FOR_UP + File.separator + newImgPathName)>720){
                                        MyBitmap.saveBitmap(
                                                MyBitmap.convertToBitmap(
                                                        FILE_POST_IMG_WAIT_FOR_UP
                                                                + File.separator
                                                                + newImgPathName,720)
                                                ,FILE_POST_IMG_WAIT_FOR_UP+ File.separator,newImgPathName);
                                    }else {
                                        MyBitmap.saveBitmap(
                                                MyBitmap.getBitmap(
                                                        FILE_POST_IMG_WAIT_FOR_UP
                                                                + File.separator
                                                                + newImgPathName)
                                                ,FILE_POST_IMG_WAIT_FOR_UP+ File.separator,newImgPathName);
                                    }

                                    // New rows start with an empty caption and are added to both
                                    // lists at the same index.
                                    CreatePostList postList = new CreatePostList();
                                    postList.setBrief("");
                                    postList.setImgPath(FILE_POST_IMG_WAIT_FOR_UP + File.separator + newImgPathName);
                                    postLists.add(postList);
                                    imgPathNames.add(newImgPathName);

                                }
                            }
                            // Redraws the rows from postLists after either branch, showing the new
                            // image paths and the saved captions.
                            postListAdapter.notifyDataSetChanged();
                            MyDialog.getInstance().cancelProgress();
                        });
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;

        }
    }
}
