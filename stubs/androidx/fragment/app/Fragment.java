// Stand-in for androidx.fragment.app.Fragment: only the members the project calls, plus the hooks its
// FragmentManager stand-in drives.
package androidx.fragment.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    FragmentManager manager;
    int containerId;
    Bundle arguments;
    public View F;

    public void setArguments(Bundle bundle) {
        arguments = bundle;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    void onViewCreated(View view) {
    }

    void onResume() {
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void requestPermissions(String[] permissions, int requestCode) {
        manager.host.requestPermissions(permissions, requestCode);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        // Passes the code unchanged, so every fragment with a view gets the result, while a real
        // Fragment gets only its own.
        manager.host.startActivityForResult(intent, requestCode);
    }
}
