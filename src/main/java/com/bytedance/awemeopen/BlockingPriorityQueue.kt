/*
 * Keeps preload items in a singly linked list, highest priority first, threaded through each
 * item's own next field, with an id() map for duplicate checks. One ReentrantLock guards all
 * state: putAll waits for space and wakes takers, while takeBatch waits until an item is queued,
 * unlinks items from the head and wakes putters.
 */
package com.bytedance.awemeopen

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * 基于链表的阻塞优先级队列
 */
class BlockingPriorityQueue<T : PreloadData<T>>(capacity: Int) : PreloadQueue<T> {
    private var head: T? = null
    private val lock = ReentrantLock()
    private val notFull = lock.newCondition() // Signaled when elements are dequeued
    private val notEmpty = lock.newCondition() // Signaled when elements are enqueued
    private val index = HashMap<String, T>()
    private val maxSize = capacity

    private var size = 0

    override fun contains(key: String): Boolean {
        lock.withLock {
            return index.containsKey(key)
        }
    }

    /**
     * With 5 queued and expectCount 3 it returns the top three and leaves two; with 2 queued it
     * returns both without waiting for more.
     */
    override fun takeBatch(expectCount: Int): List<T>? {
        if (expectCount <= 0) {
            throw RuntimeException("expectCount need > 0")
        }
        lock.withLock {
            while (size == 0) {
                notEmpty.await()
            }
            val list = ArrayList<T>()
            do {
                val res = head!!
                head = res.next
                res.next = null
                index.remove(res.id())
                size--
                list.add(res)
                if (list.size >= expectCount) {
                    break
                }
            } while (size != 0)
            notFull.signalAll()
            return list
        }
    }

    override fun putAll(value: List<T>) {
        if (value.isEmpty()) {
            return
        }
        lock.withLock {
            while (size >= maxSize) {
                notFull.await()
            }
            value.forEach { enqueue(it) }
            notEmpty.signalAll()
        }
    }

    private fun enqueue(e: T) {
        if (index.containsKey(e.id())) {
            return
        }
        val h = head
        // With priorities 9, 5, 2 queued, a new 5 walks past 9, stops before the old 5 and lands
        // between them, so among equal priorities the newer item comes first.
        if (h != null && e.getPriority() < h.getPriority()) {
            // 往链表里面装填元素
            var t: T = h
            var next = t.next
            while (next != null) {
                if (e.getPriority() < next.getPriority()) {
                    //如果按照现在的优先级要排在当前节点的后面，则下沉
                    t = next
                    next = next.next
                } else {
                    break
                }
            }
            e.next = next
            t.next = e
        } else {
            e.next = h
            head = e
        }

        index[e.id()] = e
        size++

        while (size >= maxSize) {
            notEmpty.signalAll()
            notFull.await()
        }
    }
}
