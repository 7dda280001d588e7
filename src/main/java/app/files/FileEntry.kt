/*
 * Holds one path entry with an enabled flag and optional metadata; numeric fields default to -1
 * and nullable ones to null.
 */
package app.files

import app.paths.ZipPath

class FileEntry(
    val canonicalPath: ZipPath,
    val enabled: Boolean,
    val comment: String = "",
    val createdTime: Long = -1,
    val modifiedTime: Long = -1,
    val accessedTime: Long = -1,
    val count: Int = -1,
    val size: Long = -1,
    val index: Int = -1,
    val depth: Int = -1,
    val start: Long? = null,
    val end: Long? = null,
    val limit: Long? = null,
    val level: Int? = null,
    val mode: Int? = null,
    val flags: Int? = null
) {
    /**
     * Starts empty for every instance and nothing here fills it, so callers build the nesting.
     */
    val children = ArrayList<FileEntry>()
}
