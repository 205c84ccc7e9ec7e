/*
 * Bundles an object-storage upload's temporary credentials and `Expiration` with its target
 * (`domain`, `endpoint`, `bucketName`, `objectKey`), the local `uploadFile` and an `errcode`.
 * `clone` gives a top-level copy whose fields can be reassigned without touching the source.
 */
package support.jalrorix.commonlib.model;

import java.io.File;

/**
 * toString prints every field except originalObjectKey and oms_cid; AccessKeySecret and SecurityToken are masked.
 */
public class OssToken implements Cloneable {
    public int errcode;
    public String domain;
    public String description;
    public String AccessKeySecret;
    public String SecurityToken;
    public String Expiration;
    public String AccessKeyId;
    public String bucketName;
    public String objectKey;
    public String endpoint;
    public String originalObjectKey;
    public String oms_cid;
    public File uploadFile;

    @Override
    public String toString() {
        // Masked fields print the literal null when unset and '***' otherwise, so a log shows
        // whether a secret is present without revealing it.
        return "OssToken{" +
                "errcode=" + errcode +
                ", domain='" + domain + '\'' +
                ", description='" + description + '\'' +
                ", AccessKeySecret=" + (AccessKeySecret == null ? "null" : "'***'") +
                ", SecurityToken=" + (SecurityToken == null ? "null" : "'***'") +
                ", Expiration='" + Expiration + '\'' +
                ", AccessKeyId='" + AccessKeyId + '\'' +
                ", bucketName='" + bucketName + '\'' +
                ", objectKey='" + objectKey + '\'' +
                ", endpoint='" + endpoint + '\'' +
                ", uploadFile=" + uploadFile +
                '}';
    }

    @Override
    public OssToken clone() throws CloneNotSupportedException {
        // Shallow `Object.clone`, allowed because the class implements `Cloneable`. Every field is
        // a primitive or an immutable String or File, so the copy shares no mutable state with the
        // original.
        return (OssToken) super.clone();
    }
}
