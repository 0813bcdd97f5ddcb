/*
 * Qt-based Android activity that stores itself and its base context in static fields during
 * onCreate, so static helpers can show toasts and report the device serial and a fixed version
 * string. testIntent checks whether any installed activity handles the PROCESS_TASK action and
 * returns the outcome as text, also keeping it in m_isIntent. Helpers reading the static fields
 * need onCreate to have run first.
 */
package com.r1.atolweb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

public class AtolWebClass extends org.qtproject.qt5.android.bindings.QtActivity
{
    private static Activity m_ActivityInstance;
    private static Intent m_intent;
    public static boolean m_isIntent;
    public static Context m_context;

    @Override
    protected void onCreate( android.os.Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        AtolWebClass();
    }

    /**
     * Despite sharing the class name this is an ordinary method, not a constructor; onCreate calls
     * it to fill the static fields.
     */
    public void AtolWebClass()
    {
        m_ActivityInstance = this;
        m_context = m_ActivityInstance.getBaseContext();
    }

    public static void showToastMessage( final String mes, final int dur )
    {
        // Toasts must be shown from the UI thread, so the call is posted there.
        m_ActivityInstance.runOnUiThread( new Runnable() {
            @Override
            public void run()
            {
                Toast.makeText( AtolWebClass.m_ActivityInstance.getApplicationContext(), mes, dur ).show();
            }
        } );
    }

    public static String getSerialNumber()
    {
        return android.os.Build.SERIAL;
    }

    public String testIntent()
    {
        String errorMessage;
        String errorCode;
        PackageManager packageManager = m_context.getPackageManager();

        if( null != packageManager )
        {
            m_intent = new Intent();
            m_intent.setAction( "ru.atol.drivers10.service.PROCESS_TASK" );
            // resolveActivity returns null when no installed activity accepts this action.
            m_isIntent = m_intent.resolveActivity( packageManager ) != null;
            if( m_isIntent )
            {
                errorCode = "0";
                errorMessage = "Resolved";
            }
            else
            {
                errorCode = "1";
                errorMessage = "Unresolved";
            }
        }
        else
        {
            errorCode = "3";
            errorMessage = "pmNull";
        }

        // Result has the form code;message; for example a resolved action gives 0;Resolved;.
        return errorCode + ";" + errorMessage + ";";
    }
    static public String getVersion()
    {
        String version = "1802";
        return version;
    }
}
