package unnamed;

import com.lanreno.ramoptimizer.feature.cloudtransfer.model.UploadFileResult;
import com.lanreno.ramoptimizer.feature.cloudtransfer.uploadmanager.CloudTransferUploadItem;
import com.dropbox.core.util.IOUtil;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;

/**
 * Holds the upload's owner, file, record and emitter; all fields are set once in the constructor.
 * Reports the bytes the Dropbox client has sent as upload progress of the file.
 */
public final class UploadTaskCallback
  implements IOUtil.ProgressListener
{
  public final CloudUploader owner;
  public final CloudTransferUploadItem uploadRecord;
  public final File file;
  public final ObservableEmitter emitter;
  private final int[] lastPercent = {-1};
  
  public UploadTaskCallback(CloudUploader owner,
                     File file,
                     CloudTransferUploadItem uploadRecord,
                     ObservableEmitter emitter) {
    this.owner = owner;
    this.file = file;
    this.uploadRecord = uploadRecord;
    this.emitter = emitter;
  }

  @Override
  public void onProgress(long bytesWritten) {
    owner.reportProgress((ObservableEmitter<UploadFileResult>) emitter, bytesWritten, file.length(), lastPercent);
  }
}
