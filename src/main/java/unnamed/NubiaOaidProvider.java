/*
 * Queries a fixed content provider URI and returns the "device_ids_grndid" column of its first
 * row. A null context, a null cursor or an empty result yields null, and any cursor returned is
 * closed after reading.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class NubiaOaidProvider implements OaidSupplier{
    @Override
    public String getOaid(Context context) {

        if(context == null) return null;

        String oaid = null;

        Uri uri = Uri.parse("content://cn.nubia.provider.deviceid.dataid/oaid");
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);

        if(cursor != null) {
            if (cursor.moveToNext()) {
                oaid = cursor.getString(cursor.getColumnIndex("device_ids_grndid"));
            }

            cursor.close();
        }

        return oaid;
    }
}
