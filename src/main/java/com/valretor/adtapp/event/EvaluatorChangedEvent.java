package com.valretor.adtapp.event;

/**
 * 测评记录变化
 */
public class EvaluatorChangedEvent {
}
