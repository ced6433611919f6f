package model

/**
 * value is the text carried in the status broadcast (Intent.EXTRA_RETURN_RESULT).
 */
enum class DownloadStatus(val value: String) {
    GITHUB_CHECK("github_check"),
    CHECKED("checked"),
    DOWNLOADED("downloaded"),
    DOWNLOAD_ERROR("download_error"),
}
