package com.talrobex.daldator.tasker;

import com.joaomgcd.taskerpluginlibrary.output.TaskerOutputObject;

/**
 * Has no fields, so the Tasker action exposes no output variables.
 */
@TaskerOutputObject
public final class BaseOutput {
}
