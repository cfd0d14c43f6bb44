package unnamed;

import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

/**
 * A document found under a persisted tree grant, with the tree it was found under.
 */
public class DocumentGrant {
    private final DocumentFile document;
    private final Uri treeUri;

    public DocumentGrant(DocumentFile document, Uri treeUri) {
        this.document = document;
        this.treeUri = treeUri;
    }

    public DocumentFile getDocument() {
        return document;
    }
}
