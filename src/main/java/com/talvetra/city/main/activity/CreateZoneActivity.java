/*
 * Builds a form that either creates a new zone or edits an existing one; edit mode is chosen
 * whenever the intent carries a JSON string extra under the key "修改圈子". The presenter is given
 * this activity as its ICreateZoneView, and setCreateZone receives the zone type list to fill two
 * linked spinners, whose child selection sets typeId. A cover goes through the multi-image
 * selector, then a square crop, then a saved JPEG whose File becomes imgFile. Submit reads typeId,
 * imgFile and zoneAttr to send a create or an update request, then finishes.
 */
package com.talvetra.city.main.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.talvetra.city.R;
import com.talvetra.city.base.activity.BaseBackActivity;
import com.talvetra.city.base.entity.UserInfoShare;
import com.talvetra.city.main.activity.entity.ZoneAttr;
import com.talvetra.city.main.activity.presenter.CreateZonePresenter;
import com.talvetra.city.main.activity.view.ICreateZoneView;
import com.talvetra.city.main.tabs.zone.entity.ZoneType;
import com.talvetra.city.util.Constants;
import com.talvetra.city.util.MyBitmap;
import com.talvetra.city.util.MyDate;
import com.talvetra.city.util.MyFile;
import com.talvetra.city.util.MyToast;
import com.talvetra.city.util.http.HttpClient;
import com.talvetra.city.util.http.HttpCommonResult;
import com.talvetra.city.util.http.HttpResult;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class CreateZoneActivity extends BaseBackActivity implements ICreateZoneView {

    private AppCompatSpinner zoneParentType;
    private AppCompatSpinner zoneType;

    private ImageView img;
    private AppCompatEditText name;
    private AppCompatEditText tags;
    private AppCompatEditText brief;
    private AppCompatEditText detail;
    /**
     * Null until a crop completes in onActivityResult; in edit mode null means the old cover is
     * kept and no file is sent.
     */
    private File imgFile;

    /**
     * Filled only in edit mode from the intent JSON; submit reads its id and setCreateZone reads
     * its typeId.
     */
    private ZoneAttr zoneAttr;

    private DisplayImageOptions options;

    /**
     * Stays empty until the child spinner reports a selection, and is sent as is even when empty.
     */
    private String typeId = "";
    /**
     * Child spinner index to restore once in edit mode; -1 means nothing to restore.
     */
    private int defaultSelection = -1;

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.include_toolbar_activity);

        zoneParentType = (AppCompatSpinner) findViewById(R.id.activity_create_zone_type);
        zoneType = (AppCompatSpinner) findViewById(R.id.activity_create_zone_type_child);

        img = (ImageView) findViewById(R.id.activity_create_zone_img);

        name = (AppCompatEditText) findViewById(R.id.activity_create_zone_name);
        tags = (AppCompatEditText) findViewById(R.id.activity_create_zone_tag);
        brief = (AppCompatEditText) findViewById(R.id.activity_create_zone_brief);
        detail = (AppCompatEditText) findViewById(R.id.activity_create_zone_content);
    }

    @Override
    protected void initData() {
        // The presenter gets this activity as its view; setCreateZone is the view method that
        // receives the zone type list.
        CreateZonePresenter presenter = new CreateZonePresenter(this);
        presenter.showCreateZone(this);

        // Options for showing the cropped cover: a placeholder while loading, a fallback on empty
        // or failed URIs, and RGB_565 to use two bytes per pixel.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.icon_default_add)
                .showImageForEmptyUri(R.mipmap.icon_load_default_img)
                .showImageOnFail(R.mipmap.icon_load_default_img)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    protected void initSet() {
        // The same extra check is repeated on submit and in setCreateZone, so all three must agree
        // on the key.
        if (getIntent().getExtras().getString("修改圈子") != null) {
            toolbar.setTitle(getApplicationContext().getResources().getString(R.string.edit_zone));

            Gson gson = new Gson();
            zoneAttr = gson.fromJson(getIntent().getExtras().getString("修改圈子"), ZoneAttr.class);

            name.setText(zoneAttr.getName());
            brief.setText(zoneAttr.getBrief());
            detail.setText(zoneAttr.getDetail());
            tags.setText(zoneAttr.getTag());

            // The stored cover is a path relative to BASE_URL.
            HttpCommonResult.setImg(this, img, HttpClient.BASE_URL + zoneAttr.getCover());

            // Removing the key listener makes the name read-only, which is why only the create
            // branch sends "name".
            name.setKeyListener(null);
        } else {
            toolbar.setTitle(getApplicationContext().getResources().getString(R.string.create_zone));
        }
    }

    @Override
    protected void initListener() {
        // Clearing the upload folder first leaves only the newest cropped cover in it.
        img.setOnClickListener(view -> {
            // 删除将要上传的图片
            MyFile.deleteFiles(Constants.FILE_ZONE_IMG_WAIT_FOR_UP);

            // 启动图库
            Intent intent = new Intent(this, MultiImageSelectorActivity.class);
            // 是否显示调用相机拍照
            intent.putExtra("show_camera", true);
            // 最大图片选择数量
            intent.putExtra("max_select_count", 1);
            // 选择模式
            intent.putExtra("select_count_mode", 0);
            // The picked path comes back in onActivityResult under IMG_REQUEST.
            startActivityForResult(intent, Constants.IMG_REQUEST);
        });

        findViewById(R.id.activity_create_zone_submit).setOnClickListener(view -> {
            // Only the name is required; tags, brief and detail are sent even when empty.
            if ("".equals(name.getText().toString())) {
                MyToast.showShort(this, "请输入圈子名称");
            } else {
                Log.d("RequestParams", "typeId = " + typeId);
                RequestParams params = new RequestParams();
                params.put("typeId", typeId);
                params.put("tags", tags.getText().toString());
                params.put("brief", brief.getText().toString());
                params.put("detail", detail.getText().toString());

                // Edit mode sends the zone id and picks the file-upload call only when a new cover
                // was cropped.
                if (getIntent().getExtras().getString("修改圈子") != null) {
                    params.put("id", zoneAttr.getId());

                    if (imgFile != null) {
                        try {
                            params.put("image", imgFile, "multipart/form-data");
                        } catch (FileNotFoundException e) {
                            // If the file can't be opened, nothing is sent, as when creating.
                            e.printStackTrace();
                            MyToast.showShort(this, "封面不能为空");
                            return;
                        }

                        HttpResult.updateCircleWithFile(this, params, (tag, result) -> {
                            MyToast.showShort(this, "修改成功");
                            // RESULT_EDIT_ZONE lets the calling screen know the zone changed.
                            setResult(Constants.RESULT_EDIT_ZONE);
                            finish();
                        });
                    } else {
                        HttpResult.updateCircle(this, params, (tag, result) -> {
                            MyToast.showShort(this, "修改成功");
                            setResult(Constants.RESULT_EDIT_ZONE);
                            finish();
                        });
                    }
                } else {
                    Log.d("RequestParams", "cityId = " + getBundleValue());
                    params.put("cityId", getBundleValue());
                    params.put("name", name.getText().toString());

                    try {
                        // The create request is sent only if attaching the file succeeds, so
                        // creating needs a cover while editing does not.
                        params.put("image", imgFile, "multipart/form-data");

                        HttpResult.createCircle(this, params, (tag, result) -> {
                            MyToast.showShort(this, "创建成功");
                            Log.d("CreateZoneActivity", "result = " + result);
                            // The response text is parsed as an integer and handed to
                            // ZoneActivity, so a non-numeric body would throw here.
                            openActivity(ZoneActivity.class, Integer.valueOf(result));
                            finish();
                        });
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        MyToast.showShort(this, "封面不能为空");
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_zone);
    }

    @Override
    public void setCreateZone(List<ZoneType> zoneTypes) {
        // Drops the first two types before building the parent list, so parent spinner positions
        // match the shortened list's indexes; the caller's list itself is changed.
        zoneTypes.remove(0);
        zoneTypes.remove(0);

        final List<String> parentTypeNames = new ArrayList<>();
        final List<String> typeNames = new ArrayList<>();

        for (int i = 0; i < zoneTypes.size(); i++) {
            parentTypeNames.add(zoneTypes.get(i).getName());
        }

        ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, parentTypeNames);

        zoneParentType.setAdapter(typeAdapter);

        zoneParentType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int parentPosition, final long id) {
                // The shared name list is cleared and given to a fresh adapter on every parent
                // change.
                typeNames.clear();

                // The first child is skipped, so spinner position p maps to child p+1; for
                // children [A, B, C] the spinner shows B and C.
                for (int i = 1; i < zoneTypes.get(parentPosition).getChildren().size(); i++) {
                    typeNames.add(zoneTypes.get(parentPosition).getChildren().get(i).getName());
                }

                ArrayAdapter<String> sortAdapter = new ArrayAdapter<>(CreateZoneActivity.this,
                        android.R.layout.simple_spinner_dropdown_item, typeNames);
                zoneType.setAdapter(sortAdapter);

                // Applies the edit-mode child index once when the parent selection arrives, then
                // resets it so later parent changes start at the first child.
                if (-1 != defaultSelection) {
                    zoneType.setSelection(defaultSelection);
                    defaultSelection = -1;
                }

                // Re-registered on each parent selection so the listener captures the current
                // parentPosition.
                zoneType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Adds one to undo the skipped first child; choosing C above (position 1)
                        // gives the id of children.get(2).
                        typeId = zoneTypes.get(parentPosition).getChildren().get(position + 1).getId();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // In edit mode, finds the parent and child whose id equals the zone's typeId and
        // preselects them; only the shortened list is searched, and the search stops at the first
        // match.
        if (getIntent().getExtras().getString("修改圈子") != null) {
            for (int i = 0; i < zoneTypes.size(); i++) {
                for (int j = 0; j < zoneTypes.get(i).getChildren().size(); j++) {
                    if (zoneTypes.get(i).getChildren().get(j).getId().equals(String.valueOf(zoneAttr.getTypeId()))) {
                        zoneParentType.setSelection(i);
                        // 子类型下拉列表不含第一项
                        defaultSelection = j - 1;

                        return;
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results skip both steps.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case Constants.IMG_REQUEST:
                        // The selector is limited to one image, so only the first path is used.
                        List<String> path = data.getStringArrayListExtra("select_result");

                        // Crops the pick into a square at FILE_ZONE_IMG_PICK; the result comes
                        // back under Crop.REQUEST_CROP.
                        Crop.of(Uri.fromFile(new File(path.get(0))), Uri.fromFile(new File(Constants.FILE_ZONE_IMG_PICK))).asSquare().start(this);
                        break;
                    case Crop.REQUEST_CROP:
                        // The upload name is built from the user id and the current time, inside
                        // the folder that is cleared before each pick.
                        String newPath = Constants.FILE_ZONE_IMG_WAIT_FOR_UP + File.separator + UserInfoShare.getInstance(this).getUid() + MyDate.getNowTime1() + ".jpg";
                        MyBitmap.saveBitmap(MyBitmap.getBitmap(Constants.FILE_ZONE_IMG_PICK), newPath);
                        // The crop target is only scratch space, so it is deleted once copied.
                        MyFile.deleteFile(Constants.FILE_ZONE_IMG_PICK);

                        imgFile = new File(newPath);

                        ImageLoader.getInstance().displayImage("file://" + imgFile, img, options, new SimpleImageLoadingListener());
                        break;
                }
            default:
                break;
        }
    }
}
