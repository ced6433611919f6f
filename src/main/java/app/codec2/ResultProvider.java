/*
 * Single-method interface that supplies a TaskChain yielding a TaggedValue.
 */
package app.codec2;

import tasks.TaskChain;

public interface ResultProvider {
	TaskChain<TaggedValue> getValue();
}
