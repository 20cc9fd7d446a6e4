/*
 * Shows a long-duration Toast with the given text on the context passed at construction.
 */
package com.gardevo.stone.mylibrary;

import android.content.Context;
import android.widget.Toast;

public class AToast {
    Context m_context;

    public boolean m_bDebugMode;

    public AToast(Context context) {
        m_context = context;
    }

    public void AToastLong(String strText) {
        Toast.makeText(m_context, strText, Toast.LENGTH_LONG).show();
    }
}
