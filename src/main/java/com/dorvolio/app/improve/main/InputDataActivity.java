/*
 * Collects one field value from the user, either typed text or picks from a grid of options, and
 * hands it back as a FieldUpdateEvent on the default EventBus. The static starters all funnel into
 * launch, which packs the arguments into extras; initWidget reads them back and configures the
 * views, and initData then marks the options named in the old value. Each option tap rebuilds the
 * comma-joined id and description strings, and the right title-bar icon posts them with the typed
 * text before closing.
 */
package com.dorvolio.app.improve.main;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvolio.app.R;
import com.dorvolio.app.improve.base.activities.BaseTitleActivity;
import com.dorvolio.app.improve.event.FieldUpdateEvent;
import com.dorvolio.app.improve.main.adapter.OptionAdapter;
import com.dorvolio.app.improve.main.adapter.OptionItem;
import com.dorvolio.app.improve.widget.BottomLineEditText;
import com.dorvolio.app.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @ function 输入页面
 */

public class InputDataActivity extends BaseTitleActivity {
    @BindView(R.id.edit_data)
    BottomLineEditText mEditData;


    @BindView(R.id.list)
    RecyclerView recyclerView;

    private Integer viewId;
    private int maxCount;
    private String viewName;
    private String oldValue;
    /**
     * Both stay null until the first option tap, so a confirm without any tap sends null
     * description and ids.
     */
    private String selectedValues; //描述
    private String selectedIds; //ops 的值
    private String entry;
    private OptionAdapter optionAdapter;
    private Boolean readOnly = false;


    /**
     * 输入类型：String、Integer、Long、Double 或 Select
     */
    String type = "";

    /**
     * Replaced in initWidget by the "valueList" extra, which is null when the screen was opened
     * through startInput.
     */
    private ArrayList<OptionItem> valueList = new ArrayList<>();

    public static void startInput(Activity activity,
                                  Integer viewId,
                                  String viewName,
                                  int maxCount,
                                  String oldValue,
                                  String entry) {
        // Plain text entry: editable, with input type "String" and no options.
        startInput(activity, viewId, viewName, maxCount, oldValue, false, "String",entry);
    }

    public static void startInput(Activity activity,
                                  Integer viewId,
                                  String viewName,
                                  int maxCount,
                                  String oldValue,
                                  boolean readOnly,
                                  String entry) {
        startInput(activity, viewId, viewName, maxCount, oldValue, readOnly, "String",entry);
    }

    public static void startInput(Activity activity,
                                  Integer viewId,
                                  String viewName,
                                  int maxCount,
                                  String oldValue,
                                  boolean readOnly,
                                  String inputType,
                                  String entry) {
        launch(activity, viewId, viewName, maxCount, oldValue, readOnly, inputType,entry, null);
    }


    /**
     * Select mode passes maxCount 0 and type "Select"; ops are the choices shown in the grid.
     */
    public static void startSelect(Activity activity,
                                   Integer viewId,
                                   String viewName,
                                   ArrayList<OptionItem> ops,
                                   String oldValue, boolean readOnly
            , String entry) {
        launch(activity, viewId, viewName, 0, oldValue, readOnly, "Select",entry, ops);
    }

    public static void launch(Activity activity,
                              Integer viewId,
                              String viewName,
                              int maxCount,
                              String oldValue,
                              boolean readOnly,
                              String inputType,
                              String entry,
                              ArrayList<OptionItem> ops) {
        // The options travel as a Serializable extra and are read back with getSerializableExtra
        // in initWidget.
        Intent starter = new Intent(activity, InputDataActivity.class);
        starter.putExtra("viewId", viewId);
        starter.putExtra("maxCount", maxCount);
        starter.putExtra("viewName", viewName);
        starter.putExtra("oldValue", oldValue);
        starter.putExtra("readOnly", readOnly);
        starter.putExtra("type", inputType);
        starter.putExtra("entry",entry);
        starter.putExtra("valueList", ops);
        // This class never calls setResult; the value reaches the caller as a FieldUpdateEvent
        // instead of through onActivityResult.
        activity.startActivityForResult(starter, 2);
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_data;
    }

    @Override
    protected void initData() {
        super.initData();
        // Relies on initWidget having run first, since type and optionAdapter are set there.
        if ("Select".equalsIgnoreCase(type)) {
            List<OptionItem> options = optionAdapter.getData();
            if (options != null) {
                for (int i = 0; i < options.size(); i++) {
                    OptionItem item = options.get(i);
                    // Example: oldValue "3,7," becomes ",3,7,", which contains ",3," and ",7," but
                    // not ",37,". The leading comma lets the first id match; the trailing one must
                    // already be in oldValue, so "3,7" marks only 3.
                    String temp = "," + oldValue;
                    if (temp.contains("," + item.getId() + ",")) {
                        item.setSelected(1);
                    }
                }
                optionAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // A missing viewId extra becomes 0 and a missing maxCount becomes 10.
        viewId = getIntent().getIntExtra("viewId", 0);
        maxCount = getIntent().getIntExtra("maxCount", 10);
        viewName = getIntent().getStringExtra("viewName");
        oldValue = getIntent().getStringExtra("oldValue");
        readOnly = getIntent().getBooleanExtra("readOnly", false);
        type = getIntent().getStringExtra("type");
        entry = getIntent().getStringExtra("entry");
        valueList = (ArrayList<OptionItem>) getIntent().getSerializableExtra("valueList");
        // Integer, Long and Double all get the same number keyboard; other types keep the layout's
        // input type.
        switch (type) {
            case "Integer":
                mEditData.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case "Long":
                mEditData.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case "Double":
                mEditData.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
        }

        if ("Select".equalsIgnoreCase(type)) {
            mEditData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            titleBar.setTitle("选择" + viewName);
        } else {
            mEditData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            titleBar.setTitle("填写" + viewName);
        }

        // The text field is filled even in Select mode, where it is hidden, so there the event's
        // value is the old value trimmed.
        mEditData.setMaxCount(maxCount);
        mEditData.setText(oldValue);
        // Puts the cursor after the old text.
        mEditData.setSelection(mEditData.getText().toString().length());
        mEditData.setHint("请输入" + viewName);
        if (readOnly) {
            mEditData.setFocusable(false);
            mEditData.setClickable(false);
            mEditData.setFocusableInTouchMode(false);
            // Re-applies the right icon, which getRightIconRes gives as 0 in read-only mode.
            titleBar.setRightIcon(getRightIconRes());
        } else {
            mEditData.setFocusable(true);
            mEditData.setClickable(true);
            mEditData.setFocusableInTouchMode(true);
            KeyboardUtils.showKeyboard(mEditData);
        }
        // Three option cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        // Zero change duration makes notifyItemChanged redraw the tapped cell without animating
        // it.
        recyclerView.getItemAnimator().setChangeDuration(0);
        optionAdapter = new OptionAdapter(R.layout.item_option_layout, valueList);
        recyclerView.setAdapter(optionAdapter);
        optionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the tv_option child toggle an option; other children of the cell
                // are ignored.
                if (view.getId() == R.id.tv_option) {
                    OptionItem item = (OptionItem) adapter.getItem(position);
                    //1 选中，0 未选中
                    if (0 == item.getSelected()) {
                        //选中
                        view.setSelected(true);
                        // The flag is 1 for selected and 0 for not; the view state is set at once,
                        // and notifyItemChanged then rebinds the cell.
                        item.setSelected(1);
                    } else {
                        view.setSelected(false);
                        item.setSelected(0);
                    }
                    optionAdapter.notifyItemChanged(position);
                    // Both strings are rebuilt from all options in adapter order, each entry
                    // followed by a comma: with options 3, 5, 7, selecting 7 then 3 gives "3,7,".
                    // Clearing every selection leaves empty strings, not null.
                    StringBuffer stringBuffer = new StringBuffer();  //ids
                    StringBuffer stringBuffer2 = new StringBuffer(); //describe desribes

                    List<OptionItem> data = optionAdapter.getData();
                    for (int index = 0; index < data.size(); index++) {
                        OptionItem item1 = data.get(index);
                        if (item1.getSelected() == 1) {
                            //选中
                            stringBuffer.append(item1.getId()).append(",");
                            stringBuffer2.append(item1.getDescription()).append(",");
                        }
                    }
                    selectedValues = stringBuffer2.toString();
                    selectedIds = stringBuffer.toString();
                }
            }
        });
    }

    @Override
    @DrawableRes
    protected int getRightIconRes() {
        // Read-only screens get 0 instead of the confirm drawable.
        if (readOnly) {
            return 0;
        } else {
            return R.drawable.ic_finish_white_24dp;
        }
    }

    @Override
    protected View.OnClickListener getRightIconClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is the trimmed text; ids and descriptions are whatever the last option
                // tap produced.
                String value = mEditData.getText().toString().trim();
                //发送字段编辑的事件
                FieldUpdateEvent fieldEvent = new FieldUpdateEvent(entry,viewId, value);

                fieldEvent.setType( type);
                fieldEvent.setDescription(selectedValues); //描述
                fieldEvent.setIds(selectedIds);
                fieldEvent.setViewName(viewName);
                EventBus.getDefault().post(fieldEvent);
                // Hides the keyboard before finishing so it does not stay open over the previous
                // screen.
                KeyboardUtils.hideKeyboard(mEditData);
                finish();
            }
        };
    }

    @Override
    protected View.OnClickListener getLeftIconClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon closes without posting an event, so edits are discarded.
                KeyboardUtils.hideKeyboard(mEditData);
                finish();
            }
        };
    }
}
