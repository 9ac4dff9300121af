/*
 * Unchecked exception that BaseRepository.throwOnError raises for every error code outside its
 * auth cases; type holds the code.
 */
package com.garvifen.domain.error;

public class ServerException2 extends RuntimeException {
    public int type;

    public ServerException2(int type) {
        this.type = type;
    }

    public ServerException2(int type, String detailMessage) {
        super(detailMessage);
        this.type = type;
    }
}
