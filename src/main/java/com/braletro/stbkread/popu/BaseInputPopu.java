package com.braletro.stbkread.popu;

import android.app.Activity;

import com.braletro.stbkread.callback.PopuInputCallBack;

/**
 * 输入框弹窗基类
 */
public abstract class BaseInputPopu {
    
    /**
     * 上下文Activity
     */
    protected Activity ac;
    
    /**
     * 回调接口
     */
    protected PopuInputCallBack call;
    
    /**
     * 构造方法
     * @param ac 上下文Activity
     * @param call 回调接口
     */
    public BaseInputPopu(Activity ac,PopuInputCallBack call) {
        // Both are stored unchanged for subclasses to use when show builds and displays the popup.
        this.ac = ac;
        this.call = call;
    }
    
    /**
     * 显示弹窗
     */
    public abstract void show();
}
