/*
 * Empty abstract base that app fragments extend to inherit the common library's fragment behavior.
 */
package com.valretor.adtapp.base;

import cn.selrizo.commonlibrary.fragment.BaseFragment;

public abstract class BaseAdtAppFragment extends BaseFragment{
}
