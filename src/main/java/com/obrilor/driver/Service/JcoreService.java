/*
 * Subclasses the push library's JCommonService without adding any behaviour.
 */
package com.obrilor.driver.Service;

import cn.jpush.android.service.JCommonService;

public class JcoreService extends JCommonService {

}
