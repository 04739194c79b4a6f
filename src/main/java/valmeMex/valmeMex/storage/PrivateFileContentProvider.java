/*
 * Exposes chosen files from private storage through content URIs. allowFile records a file path in
 * a process-wide set and returns a URI whose path is that file path. openFile opens the file
 * read-only, and only when the URI's path exactly matches an entry in the set. The other provider
 * operations do nothing and return null or zero.
 */
package valmeMex.valmeMex.storage;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import valmeMex.valmeMex.BuildConfig;

/**
 * Serves read-only the private files that allowFile lets out.
 */
public class PrivateFileContentProvider extends ContentProvider {

  /**
   * It is a concurrent set because allowFile and openFile may run on different threads. Entries
   * are never removed, so an allowed file stays readable for the life of the process.
   */
  private static final Set<String> allowedFiles = ConcurrentHashMap.newKeySet();

  public static Uri allowFile(String path) {
    allowedFiles.add(path);
    // The authority is the application id plus ".privatefiles", which must match the provider's
    // declared authority for the resolver to route the URI here.
    return new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(BuildConfig.APPLICATION_ID + ".privatefiles").path(path).build();
  }

  @Override
  public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
    // The check compares the exact path string, so it refuses any path never passed to allowFile,
    // even for a file in the same directory.
    if (!allowedFiles.contains(uri.getPath())) {
      throw new FileNotFoundException(uri.getPath());
    }

    return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
  }

  @Override
  public boolean onCreate() {
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    return null;
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return 0;
  }
}
