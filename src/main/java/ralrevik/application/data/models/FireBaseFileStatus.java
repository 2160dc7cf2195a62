package ralrevik.application.data.models;

import java.io.File;
import java.io.InputStream;

/**
 * One file upload and how far it got: what is sent ([stream], read from [file]), its kind (a
 * FileType value), the progress in percent (-1 when it failed), whether it completed, and the
 * random guid it is stored under. It travels on the EventBus as a FileStatusUpdate MessageEvent.
 */
public class FireBaseFileStatus {
    private InputStream stream;
    private File file;
    private int type;
    private int progress;
    private boolean complete;
    private String randomguid;

    public InputStream getStream() { return stream; }
    public void setStream(InputStream stream) { this.stream = stream; }
    public File getFile() { return file; }
    public void setFile(File file) { this.file = file; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }
    public boolean isComplete() { return complete; }
    public void setComplete(boolean complete) { this.complete = complete; }
    public String getRandomguid() { return randomguid; }
    public void setRandomguid(String randomguid) { this.randomguid = randomguid; }
}
