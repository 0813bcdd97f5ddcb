// Stand-in for Qt's QtActivity, which no registry serves: a plain Activity. The real one loads the app's native Qt libraries.
package org.qtproject.qt5.android.bindings;

public class QtActivity extends android.app.Activity {}
